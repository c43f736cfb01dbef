/*
 * Abstract base for paged list controllers tied to the app lifecycle. A subclass loads a page by
 * index and size, reports whether more data remains, and reloads. pageIndex starts at 1, and
 * loadCount is left for subclasses to maintain.
 */
package com.tg.live.base;

import android.app.Application;

/**
 * 列表控制器基类
 */
public abstract class BaseController extends AppLifecycleBase {
    
    /**
     * 当前页码，默认为 1
     */
    protected int pageIndex = 1;
    
    /**
     * 已加载数量
     */
    protected int loadCount;
    
    public BaseController(Application app) {
        super(app);
    }
    
    /**
     * 加载页面数据
     *
     * @param pageIndex 页码
     * @param limit     每页数量
     */
    public abstract void loadPage(int pageIndex, int limit);
    
    /**
     * 判断是否还有更多数据
     */
    public abstract boolean hasMore();
    
    /**
     * 重新加载数据（刷新）
     */
    public abstract void reload();
}
