package com.tiange.kid.view;

import androidx.fragment.app.FragmentManager;

/**
 * The screen hosting the kid-mode pages: where pages go, and its title and back button.
 */
public interface KidView {

    int getContainerId();

    FragmentManager getKidFragmentManager();

    void setBackVisible(boolean showBack);

    void setKidTitle(String title);
}
