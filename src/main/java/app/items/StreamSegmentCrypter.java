/*
 * Encrypts and decrypts stream segments one call at a time, and derives each segment's 12-byte
 * nonce from a counter kept in this object. The constructor marks one of two counter arrays.
 * encryptSegment then steps lastNonce and decryptSegment steps firstNonce through
 * incrementCounter, which writes the value before the step into currentNonce for the cipher to
 * use. The nonce depends on how many segments came before, so segments must reach one instance in
 * stream order.
 */
package app.items;

import com.google.common.base.Preconditions;
import com.google.common.base.Verify;

import zc.j_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.List;

public final class StreamSegmentCrypter implements StreamingAead {
    /**
     * Counter stepped by decryptSegment. Bytes 0 to 7 hold the count, and the last byte may hold
     * the 0x80 marker set in the constructor.
     */
    public final byte[] firstNonce = new byte[12];
    public final byte[] lastNonce = new byte[12];
    /**
     * Scratch array that receives the nonce for the segment being processed, in both directions.
     */
    public final byte[] currentNonce = new byte[12];
    public final SegmentCipher segmentCipher;


    public StreamSegmentCrypter(byte[] scontent, boolean lastSegment) {
        // The key content must be exactly 44 bytes; it is passed whole to AesGcmSegmentCipher.
        Preconditions.checkArgument(scontent.length == 44);
        // The top bit of the last byte tells the two counters apart
        if (lastSegment) {
            lastNonce[lastNonce.length - 1] = (byte) 0x80;
        } else {
            firstNonce[firstNonce.length - 1] = (byte) 0x80;
        }

        this.segmentCipher = new AesGcmSegmentCipher(scontent);

    }


    // Copies the counter into currentCont, then increments its first 8 bytes as a little-endian number
    public static void incrementCounter(byte[] counter, byte[] currentCont) throws GeneralSecurityException {
        System.arraycopy(counter, 0, currentCont, 0, counter.length);

        int i;
        // Carry loop. Example: leading bytes FF 00 become 00 01, while currentCont keeps FF 00.
        // The loop stops at the first byte that did not wrap to zero.
        for (i = 0; i < 8; i++) {
            counter[i]++;
            if (counter[i] != 0) {
                break;
            }
        }
        // All eight bytes wrapped, so the count is exhausted. The counter is put back to its
        // maximum from the copy, which makes this and every later call fail instead of reusing a
        // nonce.
        if (i == 8) {
            // counter has overflowed
            System.arraycopy(currentCont, 0, counter, 0, counter.length);
            throw new GeneralSecurityException("Counter has overflowed.");
        }
    }


    @Override
    public void encryptSegment(j_2 plaintext, j_2 ciphertext) throws GeneralSecurityException {
        int segmentSize = ciphertext.g1();
        Preconditions.checkArgument(segmentSize == plaintext.N1());
        Preconditions.checkArgument(plaintext.G0() == 1);
        ByteBuffer planted = plaintext.o0(plaintext.g2(), plaintext.N1());
        Preconditions.checkArgument(ciphertext.G0() == 1);
        ByteBuffer ciphertar = ciphertext.F0(ciphertext.h1(), segmentSize);
        // Each call uses up one counter value before encrypting, so the first segment gets the
        // initial count of zero.
        incrementCounter(lastNonce, currentNonce);
        int currentPos = planted.position();
        segmentCipher.encrypt(planted, ciphertar, currentNonce);

        // The number of bytes consumed is how far encrypt moved the plaintext buffer's position;
        // it is fed back into plaintext through h2.
        int countEncded = planted.position() - currentPos;

        plaintext.h2(plaintext.g2() + countEncded);
        ciphertext.i1(plaintext.h1() + segmentSize);
        Verify.verify(plaintext.N1() == 16);
    }


    @Override
    public void decryptSegment(j_2 ciphertext, List<j_2> ad) throws GeneralSecurityException {
        Preconditions.checkArgument(ciphertext.G0() == 1);
        j_2 bindedBuffer = ciphertext.G1(ciphertext.g2(), ciphertext.N1());
        bindedBuffer.h2(0);
        for (j_2 associatedTo : ad) {
            bindedBuffer.R1(associatedTo);
        }
        Verify.verify(ciphertext.N1() - 16 == bindedBuffer.g1());

        ByteBuffer cipherbar = ciphertext.o0(ciphertext.g2(), ciphertext.N1());
        // duplicate shares content with cipherbar, so decryption writes plaintext over the
        // ciphertext in place; only the limits differ.
        ByteBuffer planta =  cipherbar.duplicate();
        // The last 16 bytes are the authentication tag
        ((Buffer) planta).limit(cipherbar.limit() - 16);

        // Decryption steps firstNonce, a counter separate from the one encryption uses.
        incrementCounter(firstNonce, currentNonce);
        int holding = cipherbar.position();
        segmentCipher.decrypt(cipherbar, planta, currentNonce);
        int diff = cipherbar.position() - holding;
        ciphertext.h2(ciphertext.g2() + diff);
        Verify.verify(ciphertext.X() == false);
    }
}
