package com.valtato.util;

import com.am.activity.interfaces.ButtonInterface;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text area that wraps its text to its width and scrolls vertically by dragging. A thin bar on the
 * right shows which part is visible.
 */
public final class ScrollText implements ButtonInterface {
  // Default values of separators
  private static final char[] DEFAULT_FORCE_SEPARATORS = "\n".toCharArray();
  private static final char[][] DEFAULT_SEPARATORS = {
    "\t\r ".toCharArray(), ".;,:?@".toCharArray()
  };
   
  private char[] forceSeparators = DEFAULT_FORCE_SEPARATORS;
  private char[][] separators = DEFAULT_SEPARATORS;
  
  // Source text
  private String sourceText;
  private String[] lines;
  private Font font;
    
  private int width, height, x, y, textHeight, scrollPosition = 0, maxScrollPosition;
  private double scrollSpeed = 0.2;
  private int textColor=0x000000, scrollColor=0x000000;
  private int scrollWidth = 3;
    
  private boolean scrolling;
  private int capturedY, capturedScrollPosition;
    
  /**
   * font and sourceText must be set before setSize, because setSize rewraps the text at once; a
   * null text here makes that wrap throw.
   */
  public ScrollText(Font font, int x, int y, int width, int height, String text) {
      this.font = font;
      this.x = x;
      this.y = y;
      sourceText = text;
      setSize(width, height);
  }
    
  public ScrollText(Font font, int x, int y, int width, int height) {
      this(font, x, y, width, height, "");
  }
    
  public ScrollText(Font font, int width, int height, String text) {
      this(font, 0, 0, width, height, text);
  }
    
  public ScrollText(Font font, int width, int height) {
      this(font, 0, 0, width, height, "");
  }

  /**
   * Rewraps the text, leaving scrollWidth pixels free for the bar, and clamps the scroll position.
   * Example: 10 lines of 20 px in a 150 px high area give textHeight 200 and maxScrollPosition 50.
   */
  private void updateText() {
      lines = parseString(sourceText, width - scrollWidth, font, forceSeparators, separators);
      textHeight = lines.length * font.getHeight();
      maxScrollPosition = Math.max(textHeight - height, 0);
      scrollPosition = Math.min(scrollPosition, maxScrollPosition);
  }

  public void setText(String sourceString) {
      // null is stored as empty text, so wrapping never sees null.
      sourceText = sourceString == null ? "" : sourceString;

      updateText();
  }
    
  public void setFont(Font font) {
      this.font = font;
      updateText();  
  }
  
  public void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public void setSize(int width, int height) {
      if (width < 0)
          throw new IllegalArgumentException("Width can't be negative");
      if (height < 0)
          throw new IllegalArgumentException("Height can't be negative");
        
      this.width = width;
      this.height = height;

      updateText(); 
  }
    
  public void setScrollSpeed(double speed) {
      scrollSpeed = speed;
  }
  
  public void setTextColor(int color) {
      textColor = color;
  }
  
  public void setScrollColor(int color) {
      scrollColor = color;
  }

  /**
   * The new width applies to wrapping only at the next rewrap by setText, setFont, setSize or
   * setSeparators.
   */
  public void setScrollWidth(int width) {
      if (width < 0) throw new IllegalArgumentException("Scrollbar width can't be negative");
      scrollWidth = width;
  }
    
  public void setSeparators(char[][] separators) {
      this.separators = separators;

      updateText();
  }
    
  public String getText() {
      return sourceText;
  }
    
  public Font getFont() {
      return font;
  }
    
  public int getWidth() {
      return width;
  }
  
  public int getHeight() {
      return height;
  }
    
  public int getX() {
      return x;
  }
    
  public int getY() {
      return y;
  }
  
  public double getScrollSpeed() {
      return scrollSpeed;
  }
  
  public int getTextColor() {
      return textColor;
  }
  
  public int getScrollColor() {
      return scrollColor;
  }
  
  public int getScrollWidth() {
      return scrollWidth;
  }
    
  // ButtonInterface methods
  public boolean pointerPressed(int x, int y) {
      // A press inside the area starts a drag and records its start; later drags are measured from
      // this point.
      if (containsPoint(x, y)) {
          scrolling = true;
          capturedY = y;
          capturedScrollPosition = scrollPosition;
          return true;
      } else {
          scrolling = false;
          return false;
      }
  }
    
  public boolean pointerDragged(int x, int y) {
      // Leaving the area ends the drag until the next press.
      if (scrolling && containsPoint(x, y)) {
          // Moving the pointer down scrolls back toward the top. Example: with scrollSpeed 0.2 and
          // a captured position of 30, moving the pointer from y 100 to 150 gives 30 - 10 = 20.
          int pos = capturedScrollPosition - (int) (scrollSpeed * (y - capturedY));
          scrollPosition = Math.min(maxScrollPosition, Math.max(0, pos));
          return true;
      } else {
          scrolling = false;
          return false;
      }
  }
    
  public boolean pointerReleased(int x, int y) {
      boolean result = scrolling;
      scrolling = false;
      return result;
  }
    
  private boolean containsPoint(int x, int y) {
      x -= this.x;
      y -= this.y;
        
      // Edges count as inside, so the area is width + 1 by height + 1 pixels.
      return x >= 0 && y >= 0 && x <= width && y <= height;
  }
    
  /** Paints scrolltext on specified graphics */
  public void paint(Graphics g) {
	  // The clip, colour and font are saved here and restored at the end, so callers see the
	  // Graphics unchanged.
	  int clipX = g.getClipX();
	  int clipY = g.getClipY();
	  int clipW = g.getClipWidth();
	  int clipH = g.getClipHeight();
	  int color = g.getColor();
	  Font oldFont = g.getFont();
	  
	  g.clipRect(x, y, width, height);

      g.setFont(this.font);
      g.setColor(this.textColor);
        
      int firstLine = scrollPosition / font.getHeight();
      int lastLine = 1 + (scrollPosition + height) / font.getHeight();
      // With no lines this is -1 and nothing is drawn.
      lastLine = Math.min(lastLine, lines.length - 1);
        
      int drawY = y + firstLine * font.getHeight() - scrollPosition;
      for (int i = firstLine; i <= lastLine; i++) {
          g.drawString(lines[i], x, drawY, Graphics.LEFT | Graphics.TOP);
          drawY += font.getHeight();
      }
        
      // maxScrollPosition above zero also means textHeight is not zero, so the divisions below
      // never divide by zero.
      if (maxScrollPosition > 0) {
          g.setColor(scrollColor);

          int scrX = x + width - scrollWidth;
          // Example: textHeight 200, height 150 and scrollPosition 50 give a bar 112 px high
          // starting 37 px down.
          int scrY = y + scrollPosition * height / textHeight;
          int scrH = height * height / textHeight;
            
          g.fillRect(scrX, scrY, scrollWidth, scrH);
      }

      g.setColor(color);
      g.setFont(oldFont);
      g.setClip(clipX, clipY, clipW, clipH);
  }
    
  /**
   * Parses a string into array of strings
   * 
   * @param sourceText source string for parsing (must not be null)
   * @param maxWidth maximum supported width for each string in pixels (must not be negative)
   * @param font font used for drawing that strings
   * @param forceSeparators array of characters which means the end of current string, 
   * a new string will be started with next char in source string (you may specify null 
   * if you don't want to specify forceSeparators)
   * @param separators secondary separators; first element is array of level 1 priority 
   * characters, second is array of level 2 priority characters, etc
   * @return array of parsed strings
   */
  private static String[] parseString(String sourceText, int maxWidth, Font font, char[] forceSeparators, char[][] separators) {
      if (sourceText == null)
          throw new IllegalArgumentException("Source string can't be null");
      if (maxWidth < 0)
          throw new IllegalArgumentException("Width must be greater than 0");
      if (font == null)
          throw new IllegalArgumentException("Font can't be null");
      if (forceSeparators == null)
          forceSeparators = new char[0];
      if (separators == null)
          separators = new char[0][0];
      
      // Accumulates results
      Vector accumulator = new Vector();
    
      // Start from the beginning
      for (int curPos = 0; sourceText.length() > 0; sourceText = sourceText.substring(curPos)) {
          // Each pass cuts one line off the front. curPos ends at least 1 on every path, so the
          // outer loop always shrinks the text.
          curPos = 0; // currently scanned position in string

          int lastSep = -1; // stores the last scanned separator

          // Stores the smallest scanned separator in lastSep (in other words - the separator with lowest priority)
          int sepPriority = separators.length - 1;
            
          // Total width of parsed string in pixels
          int width = 0;
            
          // Main scanning loop
          for (; curPos < sourceText.length(); curPos++) {
              char c = sourceText.charAt(curPos);
                
              // If char doesn't fit the specified width -- stop scanning
              width += font.charWidth(c);

              // Character widths are summed, so each line is the longest prefix that fits
              // maxWidth. With maxWidth 0, each line holds a single char.
              if (width > maxWidth) {
                  if (lastSep >= 0) { // Do we have separator?
                      // The break falls after the separator, which stays on this line.
                      curPos = lastSep + 1; // we add first curPos chars to the current string
                  } else { // No separator, no chance to fit
                      // If there's no separator and 0 characters could be added, still add the first one
                      if (curPos == 0) curPos = 1;
                  }

                  break;
              }
                
              // If current character is force separator -- stop scanning
              if (containsChar(forceSeparators, c)) {
                  // The force separator stays at the end of its line.
                  curPos++; // Separator is added too

                  break;
              }
                
              // Consider secondary separators
              for (int sep = 0; sep <= sepPriority; sep++) {
                  // Only levels at or above the best one seen so far are checked, so once a level
                  // 0 char appears, level 1 chars no longer move lastSep. With the defaults, a
                  // line breaks after its last space or tab, and after punctuation only if there
                  // is none.
                  if (containsChar(separators[sep], c)) {
                      lastSep = curPos;
                      sepPriority = sep;
                  }
              }
          }
            
          accumulator.addElement(sourceText.substring(0, curPos));
      }
    
      // Copy parsed strings
      String[] result = new String[accumulator.size()];
      accumulator.copyInto(result);

      return result;
  }
    
  // Utility method, checks whether chars array contains targetChar
  private static boolean containsChar(char[] chars, char targetChar) {
      for (int i = 0; i < chars.length; i++) {
          if (chars[i] == targetChar) return true;
      }

      return false;
  }
}
