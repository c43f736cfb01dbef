package com.tg.live.ui.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the app's screens: keeps the screen's context, the Rx subscriptions it started (all
 * disposed in onDestroy) and asks for runtime permissions.
 */
public abstract class MobileActivity extends AppCompatActivity {
    public static final int REQUEST_PERMISSIONS = 0x101;

    protected Context context;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /** Keeps the subscriptions until the screen is destroyed. */
    public void addDisposables(Disposable... list) {
        if (list == null) return;
        for (Disposable d : list) {
            if (d != null) disposables.add(d);
        }
    }

    /** Ends one subscription early; a null or finished one is ignored. */
    public void dispose(Disposable disposable) {
        if (disposable == null) return;
        if (!disposable.isDisposed()) disposable.dispose();
        disposables.delete(disposable);
    }

    /** Requests the permissions of the list that are not granted yet; an empty list asks nothing. */
    public void checkPermissions(String[] permissions) {
        if (permissions == null || permissions.length == 0) return;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
