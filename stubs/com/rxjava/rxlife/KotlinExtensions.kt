// Stand-in for RxLife's Kotlin extensions (com.rxjava.rxlife, library
// com.github.liujingxing.rxlife for RxJava 2, not served here), written for this project.
@file:JvmName("KotlinExtensions")

package com.rxjava.rxlife

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

/** Binds this Observable to [owner]: disposed at ON_DESTROY. */
fun <T> Observable<T>.life(owner: LifecycleOwner): ObservableLife<T> =
    RxLife.life(this, owner, false)

/** As [life], with items delivered on the main thread. */
fun <T> Observable<T>.lifeOnMain(owner: LifecycleOwner): ObservableLife<T> =
    RxLife.life(this, owner, true)
