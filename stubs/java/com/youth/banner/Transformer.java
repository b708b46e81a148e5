/* Stand-in for the banner library 1.4 (not served here): the page animation the app names. */
package com.youth.banner;

public class Transformer {
    public static final Class<?> Default = Transformer.class;
}
