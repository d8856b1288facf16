/*
 * Decoding always fails: decode never reads its text and throws IOException on every call, so each
 * caller has to handle that checked exception.
 */
package vn.garlavia.tuvi2015.net;

import java.io.IOException;

/**
 * Stand-in, not a working decoder: the app's server address is kept hidden in ContentApi and is
 * not decoded here. Decoder always throws, so Decryptor fails and fetchFortune and fetchMessages
 * end in their own catch and return null.
 */
public class Codec {
    public static class Decoder {
        public byte[] decode(String text) throws IOException {
            throw new IOException("the server address is hidden and is not decoded");
        }
    }
}
