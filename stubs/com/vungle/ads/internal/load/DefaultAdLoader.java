/** Stand-in for the Vungle ads SDK's DefaultAdLoader: the default ad loader. */
package com.vungle.ads.internal.load;

public class DefaultAdLoader extends BaseAdLoader {
}
