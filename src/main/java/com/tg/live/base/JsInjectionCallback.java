package com.tg.live.base;

/**
 * What the pages of the bottom web dialog ask of it through {@link JsInjection}.
 */
public interface JsInjectionCallback {

    void closeWindow();

    void destroy();

    void showUserCard(int idx);

    void openActivePreview();

    void goPanicBuying();

    void openTaskLuxuryRewards();

    /** A game page ended the game; only game dialogs act on it. */
    default void GameExit(int type) {
    }
}
