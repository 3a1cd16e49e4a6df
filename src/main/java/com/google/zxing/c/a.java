/*
 * A growable bit array packs 32 bits per int word, with bit i at word i>>5 and position i&31.
 * Every append calls d to enlarge the backing array first, and f reads bits back. Field b counts
 * the bits in use, separately from capacity. XOR with an array of equal size, rounding to bytes,
 * cloning and an X/. text dump build on the same words.
 */
package com.google.zxing.c;

import java.util.Arrays;

/**
 * Simple class to represent a bit array within an int array. Here, bits are represented as packed as ints in an underlying int[] array.
 */
public final class a implements Cloneable {
    private int[] a;
    private int b = 0;

    a(int[] bits, int size) {
        this.a = bits;
        this.b = size;
    }

    public a() {
        this.a = new int[1];
    }

    private void d(int size) {
        int[] tmp;
        // Capacity in bits is the word count times 32, and growth rounds up to whole words.
        // Example: one word holds 32 bits, so size 33 allocates (33+31)/32 = 2 words and copies
        // the old word across.
        if (size > this.a.length << 5) {
            tmp = new int[((size + 31) / 32)];
            System.arraycopy(this.a, 0, tmp, 0, this.a.length);
            this.a = tmp;
        }
    }

    public void a(boolean bit) {
        d(this.b + 1);
        if (bit) {
            int[] words = this.a;
            int i = this.b;
            int wordIndex = i >> 5;
            // Only set bits are written, because new words start at zero. Example: i = 37 lands in
            // word 1, bit 5.
            words[wordIndex] = words[wordIndex] | (1 << (i & 31));
        }
        this.b++;
    }

    public void b(a other) {
        int otherSize = other.b;
        d(this.b + otherSize);
        for (int i = 0; i < otherSize; i++) {
            a(other.f(i));
        }
    }

    public void c(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        // Bits are appended most significant first: value 6 with numBits 3 appends 1, 1, 0, and
        // numBits 0 appends nothing.
        d(this.b + numBits);
        int numBitsLeft = numBits;
        while (numBitsLeft > 0) {
            a(((value >> (numBitsLeft + -1)) & 1) == 1);
            numBitsLeft--;
        }
    }

    public Object clone() throws CloneNotSupportedException {
        return new a((int[]) this.a.clone(), this.b);
    }

    public boolean equals(Object o) {
        if (!(o instanceof a)) {
            return false;
        }
        a other = (a) o;
        return this.b == other.b && Arrays.equals(this.a, other.a);
    }

    public boolean f(int i) {
        return (this.a[i / 32] & (1 << (i & 31))) != 0;
    }

    public int g() {
        return this.b;
    }

    /**
     * Rounds up to whole bytes, so 9 bits need 2.
     */
    public int h() {
        return (this.b + 7) / 8;
    }

    public int hashCode() {
        return (this.b * 31) + Arrays.hashCode(this.a);
    }

    public void i(a mask) {
        if (this.b != mask.b) {
            throw new IllegalArgumentException("Sizes don't match");
        }
        int i = 0;
        while (true) {
            int[] words = this.a;
            if (i < words.length) {
                words[i] = words[i] ^ mask.a[i];
                i++;
            } else {
                return;
            }
        }
    }

    public String toString() {
        StringBuilder result = new StringBuilder(this.b);
        for (int i = 0; i < this.b; i++) {
            if ((i & 7) == 0) {
                result.append(' ');
            }
            result.append(f(i) ? 'X' : '.');
        }
        return result.toString();
    }
}
