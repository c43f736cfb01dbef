package com.tg.live.entity;

import java.util.List;

/**
 * A vip car (entry and win effect): img0..img9 are the digit pictures and img_zi the suffix of
 * a win number, img_bg the gift bar background, svga the entry animation and spacing the offset
 * of the grade badge (percent of the banner). guardEnterInfo marks a guard-only entry.
 */
public class VipCarInfo {
    private int id;
    private String img0;
    private String img1;
    private String img2;
    private String img3;
    private String img4;
    private String img5;
    private String img6;
    private String img7;
    private String img8;
    private String img9;
    private String img_bg;
    private String img_zi;
    private int spacing;
    private String svga;
    private boolean guardEnterInfo;
    private List<MutilSvga> winSvgas;

    public int getId() {
        return id;
    }

    public String getImg0() {
        return img0;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg4() {
        return img4;
    }

    public String getImg5() {
        return img5;
    }

    public String getImg6() {
        return img6;
    }

    public String getImg7() {
        return img7;
    }

    public String getImg8() {
        return img8;
    }

    public String getImg9() {
        return img9;
    }

    public String getImg_bg() {
        return img_bg;
    }

    public String getImg_zi() {
        return img_zi;
    }

    public int getSpacing() {
        return spacing;
    }

    public String getSvga() {
        return svga;
    }

    public boolean isGuardEnterInfo() {
        return guardEnterInfo;
    }

    /**
     * The win animation with the fewest number slots that still hold every digit of winCount
     * (the suffix has its own key); the one with the most slots when none is big enough, null
     * when there are none.
     */
    public MutilSvga getFitWinSvg(String winCount) {
        if (winSvgas == null || winSvgas.isEmpty()) return null;
        int need = winCount == null ? 0 : winCount.length();
        MutilSvga fit = null;
        MutilSvga biggest = null;
        for (MutilSvga svga : winSvgas) {
            if (biggest == null || svga.placeHolderNum > biggest.placeHolderNum) biggest = svga;
            if (svga.placeHolderNum >= need && (fit == null || svga.placeHolderNum < fit.placeHolderNum)) {
                fit = svga;
            }
        }
        return fit != null ? fit : biggest;
    }
}
