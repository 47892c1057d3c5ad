/*
 * Turns the checksum list delivered by the package manager into a hex string for the first entry
 * of type 8 and hands it to resultCallback. The constructor fixes the mode: the one-argument form
 * uses mode 1 with the caller's callback, the no-argument form uses mode 0 with a freshly created
 * one. Mode 1 reports null when the list is null, has no type-8 entry or throws while being read;
 * mode 0 reports an empty string in those same cases.
 */
package unnamed;

import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;

import java.util.List;

public final class ChecksumReadyListener implements PackageManager.OnChecksumsReadyListener {
    public final byte mode;
    public final EmptyPersistentList2 resultCallback;

    public ChecksumReadyListener(EmptyPersistentList2 resultCallback) {
        this.mode = 1;
        this.resultCallback = resultCallback;
    }

    public final void onChecksumsReady(List<ApkChecksum> list) {
        if (this.mode != 0) {
            if (list == null) {
                this.resultCallback.set(null);
                return;
            }
            try {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ApkChecksum apkChecksum = list.get(i);
                    if (apkChecksum.getType() == 8) {
                        byte[] value = apkChecksum.getValue();
                        // Each byte needs two hex digits, so the array is twice the byte count;
                        // byte 0xA3 writes digits[10] and then digits[3].
                        char[] hexChars = new char[value.length << 1];
                        for (int j = 0; j < value.length; j++) {
                            byte current = value[j];
                            char[] digits = HexDigits.CHARS;
                            int position = j << 1;
                            // Masking with 0xff before the shift stops sign extension on negative
                            // bytes, keeping the index within 0 to 15.
                            hexChars[position] = digits[(current & 0xff) >>> 4];
                            hexChars[position + 1] = digits[current & 0xf];
                        }
                        this.resultCallback.set(new String(hexChars));
                        return;
                    }
                }
                this.resultCallback.set(null);
                return;
            } catch (Throwable unused) {
                this.resultCallback.set(null);
                return;
            }
        }
        if (list == null) {
            this.resultCallback.set("");
            return;
        }
        try {
            int size2 = list.size();
            for (int i5 = 0; i5 < size2; i5++) {
                ApkChecksum apkChecksum2 = list.get(i5);
                if (apkChecksum2.getType() == 8) {
                    byte[] value = apkChecksum2.getValue();
                    // Mode 0 hands the hex conversion to ByteEncoding with lowercase digits
                    // instead of using the manual loop above.
                    this.resultCallback.set(ByteEncoding.HEX.lowerCase().encode(value.length, value));
                    return;
                }
            }
        } catch (Throwable unused2) {
        }
        // Reached when no entry has type 8 or when reading the list threw.
        this.resultCallback.set("");
    }

    public ChecksumReadyListener() {
        this.mode = 0;
        this.resultCallback = new EmptyPersistentList2();
    }
}
