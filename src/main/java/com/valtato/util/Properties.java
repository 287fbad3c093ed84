/*
 * Holds string key/value pairs in a Hashtable, loaded from a resource in a simple key=value
 * format, with typed getters that either throw or fall back to a default, merging into new
 * instances, and a Serializer that writes the underlying table.
 */
package com.valtato.util;

import com.valtato.util.serialization.HashtableSerializer;
import com.valtato.util.serialization.Serializer;
import com.valtato.util.serialization.StringSerializer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class Properties {
	private final Hashtable table;
	
	public Properties() {
		this(new Hashtable());
	}
	
	private Properties(Hashtable table) {
		this.table = table;
	}
	
	/**
	 * Lines are split on \n and stripped of leading whitespace; those starting with # or ! are
	 * skipped, a trailing \r is cut, and the text splits at the first '=', so "a=b=c" gives key
	 * "a" and value "b=c"; keys keep any trailing spaces.
	 */
	public Properties(String name) throws IOException {
		this();
		String data = Files.readUTFResource(name);
		String[] lines = Strings.split(data, "\n");
		for (int i = 0; i < lines.length; i++) {
			String line = Strings.trimStart(lines[i]);
			if (line.startsWith("#") || line.startsWith("!"))
				continue;
			if (line.endsWith("\r"))
				line = line.substring(0, line.length() - 1);
			int pos = line.indexOf('=');
			// Blank lines are ignored; any other line without '=' fails, and the reported line
			// number is zero-based.
			if (pos == -1) {
				if (line.trim().length() > 0)
					throw new IOException("Error on line #" + i + " in " + name + ": \"" + line + "\"");
			} else {
				String key = line.substring(0, pos);
				String value = line.substring(pos + 1);
				// A repeated key fails the whole load rather than overwriting the earlier value.
				Object old = table.put(key, value);
				if (old != null)
					throw new IOException("Error on line #" + i + " in " + name + ": key " + key + "already exists");
			}
		}
	}

	public Enumeration keys() {
		return table.keys();
	}

	public int getInt(String key) {
		return getInt(key, 10);
	}
	
	public int getIntOrElse(String key, int elseValue) {
		return getIntOrElse(key, 10, elseValue); 
	}
	
	/**
	 * get throws IllegalArgumentException when the key is absent; the value is trimmed before
	 * parsing.
	 */
	public int getInt(String key, int base) {
		String value = get(key);
		return parseIntTranslateException(value, base, key);
	}
	
	public int getIntOrElse(String key, int base, int elseValue) {
		String value = tryGet(key);
		return (value == null) ? elseValue : parseIntTranslateException(value, base, key);
	}
	
	public boolean getBoolean(String key) {
		return parseBoolean(get(key));
	}
	
	public boolean getBooleanOrElse(String key, boolean elseValue) {
		String value = tryGet(key);
		return (value == null) ? elseValue : parseBoolean(value);
	}
	
	public String tryGet(String key) {
		return (String) table.get(key);
	}

	public String get(String key) {
		String result = tryGet(key);
		if (result == null)
			throw new IllegalArgumentException("Failed getting value for key " + key);
		return result;
	}
	
	public String getOrElse(String key, String elseValue) {
		String result = tryGet(key);
		return (result == null) ? elseValue : result;
	}
	
	/**
	 * Copies this table's entries, then adds p2's; with p2Overrides false a key present in both
	 * keeps this object's value. Neither input table is changed.
	 */
	public Properties merge(Properties p2, boolean p2Overrides) {
		Hashtable newHT = new Hashtable();
		
		for (Enumeration e = table.keys(); e.hasMoreElements(); ) {
			String key = (String) e.nextElement();
			String value = get(key);
			newHT.put(key, value);
		}
		
		for (Enumeration e = p2.table.keys(); e.hasMoreElements(); ) {
			String key = (String) e.nextElement();
			String value = p2.get(key);
			if (!p2Overrides)
				value = getOrElse(key, value);
			newHT.put(key, value);
		}
		
		return new Properties(newHT);
	}
	
	public Properties merge(Properties p2) {
		return merge(p2, true);
	}
	
	/**
	 * Accepts true or false in any letter case and throws for anything else.
	 */
	private static boolean parseBoolean(String value) {
		if (value.equalsIgnoreCase("true"))
			return true;
		else if (value.equalsIgnoreCase("false"))
			return false;
		else
			throw new IllegalArgumentException("\"" + value + "\" is not a valid boolean representation");
	}

	private int parseIntTranslateException(String s, int base, String key) throws NumberFormatException {
	    try {
	    	return Integer.parseInt(s.trim(), base);
	    } catch (NumberFormatException nfe) {
	    	throw new NumberFormatException("\"" + s + "\" is not a valid integer with base " + base + " for property \"" + key + "\"");
	    }
	}

	/**
	 * The HashtableSerializer is built with a StringSerializer for both of its arguments;
	 * deserialize wraps the table it reads in a new Properties through the private constructor.
	 */
	public static Serializer getSerializer() {
		Serializer ss = new StringSerializer();
		final Serializer hts = new HashtableSerializer(ss, ss);
		return new Serializer() {
			public void serialize(Object object, DataOutput out) throws IOException {
				hts.serialize(((Properties) object).table, out);
			}

			public Object deserialize(DataInput in) throws IOException {
				return new Properties((Hashtable) hts.deserialize(in));
			}
		};
	}
}
