/*
 * Converts between byte arrays and Base64 text using the standard 64-character alphabet with '='
 * padding. encode packs each 3 bytes into 24 bits and writes four 6-bit alphabet characters,
 * adding a space after every 15 groups. decode reverses this: it skips characters at or below ' '
 * before each 4-character group and stops at the first padding character.
 */
package com.calmedor.weightrecord.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Utils {
    private static final char[] BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * 解码单个字符为 6-bit 的值
     * @param c BASE64_ALPHABET 中的字符或 '='
     */
    private static int decodeBase64Char(char c)
    {
        // 0 - 25 -> A - Z
        if (c >= 'A' && c <= 'Z')
            return (c - 'A');
        if (c >= 'a' && c <= 'z')
            return (c - 'a' + 26);
        if (c >= '0' && c <= '9')
            return (c - '0' + 26 + 26);
        switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                // Padding decodes as zero so the 24-bit sum stays valid; decodeTo stops before
                // writing the bytes that would come from it.
                return 0;
            default:
                // Any other character, including whitespace inside a group, aborts decoding with
                // an unchecked exception.
                throw new RuntimeException("unexpected code: " + c);
        }
    }

    /**
     * BASE64解码
     */
    private static void decodeTo(String encoded, OutputStream out)
            throws IOException
    {
        // 每4个字符(4组6-bit)合并成24-bit，再拆成3个字节
        final int length = encoded.length();
        int i = 0;
        while (true) {
            // 跳过空白字符
            while (i < length && encoded.charAt(i) <= ' ') {
                i++;
            }
            if (i == length) {
                return;
            }
            // Example: "TWE=" gives 19, 22, 4, 0, so bits is 0x4D6100; 0x4D and 0x61 are written,
            // then the '=' in the fourth position ends decoding.
            int bits = (decodeBase64Char(encoded.charAt(i)) << 18)
                    + (decodeBase64Char(encoded.charAt(i + 1)) << 12)
                    + (decodeBase64Char(encoded.charAt(i + 2)) << 6)
                    + decodeBase64Char(encoded.charAt(i + 3));
            out.write(bits >> 16 & 0xff);
            if (encoded.charAt(i + 2) == '=') {
                return;
            }
            out.write(bits >> 8 & 0xff);
            if (encoded.charAt(i + 3) == '=') {
                return;
            }
            out.write(bits & 0xff);
            i += 4;
        }
    }



    public static byte[] decode(String base64)
    {
        final ByteArrayOutputStream o = new ByteArrayOutputStream();
        try
        {
            decodeTo(base64, o);
        }
        catch (IOException e)
        {
            throw new RuntimeException();
        }
        byte[] result = o.toByteArray();
        try
        {
            o.close();
        }
        catch (IOException e)
        {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return result;
    }



    /**
     * BASE64编码
     */
    public static String encode(byte[] b)
    {
        int length = b.length;
        int currentLinePos = 0;
        final StringBuffer out = new StringBuffer(b.length * 3 / 2);
        // bytes 为 8bit, base64 为 6bit
        int endLen = length - 3;// 最后一组完整3字节的起始位置
        int i = 0;
        // 3 bytes -> 4 chars
        while (i <= endLen) {
            // Example: 0x4D, 0x61, 0x6E give bits 0x4D616E and indices 19, 22, 5, 46, so the
            // output is "TWFu".
            int bits = (b[i++] & 0xFF) << 16
                    | (b[i++] & 0xFF) << 8
                    | b[i++] & 0xFF;

            out.append(BASE64_ALPHABET[(bits >> 18) & 0x3F]);
            out.append(BASE64_ALPHABET[(bits >> 12) & 0x3F]);
            out.append(BASE64_ALPHABET[(bits >> 6) & 0x3F]);
            out.append(BASE64_ALPHABET[bits & 0x3F]);
            // 每输出15组(60个字符)后插入一个空格
            if (currentLinePos++ >= 14) {
                currentLinePos = 0;
                out.append(" ");
            }
        }
        // Two leftover bytes fill 16 of 24 bits, so the last 6-bit slot becomes '='; 0x4D, 0x61
        // yields "TWE=".
        if (i == length - 2) // 剩余2个字节
        {
            int bits = (b[i] & 0xFF) << 16
                    | (b[i + 1] & 0xFF) << 8;
            out.append(BASE64_ALPHABET[(bits >> 18) & 0x3F]);
            out.append(BASE64_ALPHABET[(bits >> 12) & 0x3F]);
            out.append(BASE64_ALPHABET[(bits >> 6) & 0x3F]);
            out.append('=');
        }
        else if(i == length-1) // 剩余1个字节
        {
            // One leftover byte needs two characters and two '=' signs; 0x4D yields "TQ==".
            int bits = (b[i] & 0xFF) << 16;
            out.append(BASE64_ALPHABET[(bits >> 18) & 0x3F]);
            out.append(BASE64_ALPHABET[(bits >> 12) & 0x3F]);
            out.append("==");
        }

        return out.toString();
    }
}
