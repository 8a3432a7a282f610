/*
 * Stores game progress as a single record in a MIDP record store: the unlocked level, plus a best
 * score and a star count for each of NO_OF_LEVEL levels. The constructor reads that record; if the
 * store is empty, it resets the fields through initParam and writes a first record. compressToByte
 * and expandToVars write and read the same fixed order (levelUnlocked, all bestScore values, then
 * all stars), so the two must change together. saveParamsToDB sets dbFlag from the record count,
 * which makes insertData either add a record or overwrite record 1, and every exception is
 * swallowed.
 */
package mivevan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

class GameRMS {

   int levelUnlocked;
    int bestScore[] = new int[Constants.NO_OF_LEVEL];
    int stars[] = new int[Constants.NO_OF_LEVEL];
    int i;    
    /**
     * True when the store had no records at the last save, which makes insertData add a record
     * instead of overwriting record 1.
     */
    boolean dbFlag;

    GameRMS() {
        readParamsFromDB();
    }

    byte[] compressToByte() {
        byte[] arr = null;
        ByteArrayOutputStream out1 = null;
        DataOutputStream out = null;
        try {
            out1 = new ByteArrayOutputStream();
            out = new DataOutputStream(out1);

            // With 30 levels the record is 4 + 120 + 120 = 244 bytes.
            out.writeInt(levelUnlocked);
            for (int i = 0; i < Constants.NO_OF_LEVEL; i++) {
                out.writeInt(bestScore[i]);
            }
            for (int i = 0; i < Constants.NO_OF_LEVEL; i++) {
                out.writeInt(stars[i]);
            }
            // arr stays null when writing fails.
            arr = out1.toByteArray();
        } catch (Exception e) {
        } finally {
            try {
                out.close();
            } catch (Exception e) {
            }
            try {
                out1.close();
            } catch (Exception e) {
            }
        }
        return arr;
    }

    void expandToVars(byte[] arr) {
        DataInputStream in = null;
        try {
            in = new DataInputStream(new ByteArrayInputStream(arr));

            // A shorter record ends in an exception that is caught, so the remaining fields keep
            // their previous values.
            levelUnlocked = in.readInt();
            for (int i = 0; i < Constants.NO_OF_LEVEL; i++) {
                bestScore[i] = in.readInt();
            }
            for (int i = 0; i < Constants.NO_OF_LEVEL; i++) {
                stars[i] = in.readInt();
            }

        } catch (Exception e) {
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

    private void insertData(RecordStore db, byte[] arr, int id) {
        try {
            if (dbFlag) {
                // In a store with no records, MIDP gives the first added record ID 1, which
                // readParamsFromDB later reads.
                db.addRecord(arr, 0, arr.length);
            } else {
                db.setRecord(id, arr, 0, arr.length);
            }
        } catch (RecordStoreNotFoundException e2) {
        } catch (Exception e1) {
        }
    }

    public void saveSettings() {
        // Opens the store and updates dbFlag but writes nothing.
        saveParamsToDB(false);
    }

    public void saveParamsToDB() {
        saveParamsToDB(true);
    }

    public void saveParamsToDB(boolean writeRecord) {
        try {
            // Passing true creates the store if it does not exist yet.
            RecordStore db = RecordStore.openRecordStore("BheemWorld", true);
            int count = db.getNumRecords();
            if (count < 1) {
                dbFlag = true;
            } else {
                dbFlag = false;
            }
            if (writeRecord) {
                insertData(db, compressToByte(), 1);
            }
            db.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public void readParamsFromDB() {
        try {
            RecordStore db = RecordStore.openRecordStore("BheemWorld", true);
            int count = db.getNumRecords();
            // On first run the store is closed, defaults are set and saveParamsToDB reopens it,
            // sees zero records and adds the first one.
            if (count < 1) {
                db.closeRecordStore();
                initParam();
                saveParamsToDB();
                return;
            }
            expandToVars(db.getRecord(1));
            db.closeRecordStore();
        } catch (Exception e) {
        }
    }

   public void defaultParam() {
        levelUnlocked = 0;
        for (int i = 0; i < Constants.NO_OF_LEVEL; i++) {
            bestScore[i] = 0;
        }
        for (int i = 0; i < Constants.NO_OF_LEVEL; i++) {
            stars[i] = 0;
        }
    }

    public void initParam() {
        defaultParam();
    }
}
