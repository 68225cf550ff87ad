package cipher;

/** The cipher that StringFog holds; StringFog does its own XOR. */
public final class XorCipher {
}
