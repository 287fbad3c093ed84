/*
 * Stand-in for the com.am framework's record store helper: keeps an int under an id,
 * each id in a record store of its own on the phone.
 */
package com.am.activity.tools;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class HelperRMS {
    private static final String STORE = "HelperRMS";
    /** the id of the first record added to a store: its only one here */
    private static final int RECORD = 1;

    private HelperRMS() {
    }

    /** @return the int stored under the id, or -1 where nothing is stored yet */
    public static int readFromRMS(int id) {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE + id, true);
            try {
                if (store.getNumRecords() == 0) return -1;
                byte[] b = store.getRecord(RECORD);
                return (b[0] & 0xFF) << 24 | (b[1] & 0xFF) << 16 | (b[2] & 0xFF) << 8 | b[3] & 0xFF;
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            return -1;
        }
    }

    public static void writeToRMS(int value, int id) {
        byte[] b = {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
        try {
            RecordStore store = RecordStore.openRecordStore(STORE + id, true);
            try {
                if (store.getNumRecords() == 0)
                    store.addRecord(b, 0, b.length);
                else
                    store.setRecord(RECORD, b, 0, b.length);
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            System.out.println("Can't write " + STORE + id + ": " + e);
        }
    }
}
