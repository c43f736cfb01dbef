// Stand-in for the SenseTime effects demo's sticker download state enum.
package sensetime.senseme.com.effects.view;

public enum StickerState {
    NORMAL_STATE,
    LOADING_STATE,
    DONE_STATE
}
