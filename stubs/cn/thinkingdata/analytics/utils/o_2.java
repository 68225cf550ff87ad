package cn.thinkingdata.analytics.utils;

/** Stand-in for the ThinkingData SDK's obfuscated utils o_2: an NTP clock offset (a) and the packet helpers. */
public class o_2 {
    public long a;

    /** Reads the unsigned 32-bit big-endian value at offset. */
    public static long a(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xFFL) << 24) | ((buffer[offset + 1] & 0xFFL) << 16)
                | ((buffer[offset + 2] & 0xFFL) << 8) | (buffer[offset + 3] & 0xFFL);
    }

    /** Writes time (ms since 1970) as the NTP transmit timestamp at offset 40. */
    public static void b(byte[] buffer, long time) {
        long seconds = time / 1000L + 2208988800L;
        long fraction = (time % 1000L) * 4294967296L / 1000L;
        for (int i = 0; i < 4; i++) {
            buffer[40 + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[44 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
