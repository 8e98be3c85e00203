/*
 * Adapts CRC32 to the MessageDigest API under the algorithm name "CRC", so checksum code can use
 * the standard update, reset and digest calls.
 */
package app.telemetry;

import java.security.MessageDigest;
import java.util.zip.CRC32;

public final class Crc32Digest extends MessageDigest {
    public CRC32 crc;

    public Crc32Digest() {
        super("CRC");
        this.crc = new CRC32();
    }

    @Override // java.security.MessageDigest
    public final void engineUpdate(byte b) {
        this.crc.update(b);
    }

    @Override // java.security.MessageDigest
    public final void engineUpdate(byte[] bArr, int i, int i2) {
        this.crc.update(bArr, i, i2);
    }

    @Override // java.security.MessageDigest
    public final void engineReset() {
        this.crc.reset();
    }

    @Override // java.security.MessageDigest
    public final byte[] engineDigest() {
        // The 32-bit checksum sits in the low bits of the long and is written as four bytes, most
        // significant first; for example, 0x1A2B3C4D becomes 1A, 2B, 3C, 4D.
        long value = this.crc.getValue();
        byte[] bArr = new byte[4];
        bArr[0] = (byte) ((int) ((value & -16777216) >> 24));
        bArr[1] = (byte) ((int) ((16711680 & value) >> 16));
        bArr[2] = (byte) ((int) ((65280 & value) >> 8));
        bArr[3] = (byte) ((int) ((value & 255) >> 0));
        return bArr;
    }
}
