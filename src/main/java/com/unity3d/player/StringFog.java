package com.unity3d.player;

import cipher.XorCipher;
import codec.ByteCodec;

import java.nio.charset.StandardCharsets;

public final class StringFog {
    private static final XorCipher IMPL = new XorCipher();

    public static String decrypt(String data, String key) {
        byte[] dataBytes = ByteCodec.decode(data);
        byte[] keyBytes = ByteCodec.decode(key);

        // XOR every data byte with the key, repeating the key as often as needed
        int length = dataBytes.length;
        int keyLength = keyBytes.length;
        int i = 0;
        int keyIndex = 0;
        while (i < length) {
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }
            dataBytes[i] ^= keyBytes[keyIndex];
            i++;
            keyIndex++;
        }
        return new String(dataBytes, StandardCharsets.UTF_8);
    }

}
