package com.tg.barrageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One barrage (danmaku) item: shows a barrage of type T and reports the width of its content, by
 * which the barrage track moves it across the screen.
 */
public abstract class BaseBarrageLayout<T> extends FrameLayout {

    public BaseBarrageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void updateInfo(T data);

    public abstract float getContentWidth();
}
