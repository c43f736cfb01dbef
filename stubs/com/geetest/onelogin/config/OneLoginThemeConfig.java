// Stand-in for Geetest OneLogin's com.geetest.onelogin.config.OneLoginThemeConfig (the look of the
// vendor's authorisation page). This stand-in shows no such page, so the theme holds nothing.
package com.geetest.onelogin.config;

public class OneLoginThemeConfig {

    private OneLoginThemeConfig() {
    }

    public static class Builder {
        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig();
        }
    }
}
