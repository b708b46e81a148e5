/* Stand-in for the banner library 1.4 (not served here): a tap on the banner. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
