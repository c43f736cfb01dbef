/*
 * Runs one gift-notice channel of a live room: a gift slides in with its sender, receiver and
 * image, a NumView counts up to the gift's end number, and then a countdown fades the channel out
 * and hands the finished gift to the DismissListener. Gifts that arrive while one is on screen
 * wait in pendingGift and are merged into it, so the count continues from the old end number.
 * Lucky wins attached to the current gift play one at a time, as a small text, a big number made
 * of digit images, or an SVGA vehicle animation. showNextWin starts the next win only when none of
 * those three views is visible. The showing and exiting flags, currentGift, pendingGift and
 * countDownTimer together track where the channel is in that cycle.
 */
package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;
import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.Chat;
import com.tg.live.entity.Gift;
import com.tg.live.entity.LuckyWin;
import com.tg.live.entity.MutilSvga;
import com.tg.live.entity.VipCarInfo;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.manager.AppConfigManager;
import com.tg.live.manager.GiftBitmapLoader;
import com.tg.live.manager.InterceptGiftManager;
import com.tg.live.manager.PropertyManager;
import com.tg.live.util.LevelIcons;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ListUtils;
import com.tg.live.util.RawAudioPlayer;
import com.tg.live.util.ScreenUtil;
import com.tg.live.ui.view.wheelview.NumView;
import com.tiange.album.ImageLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 礼物频道的容器
 */

public class GiftChannelLayout extends FrameLayout {

    private TextView fromUserGiftText;
    private TextView toUserGiftText;
    private PhotoView giftImage;
    /**
     * Animates up to a gift's end number; its animation-end callback decides whether to merge a
     * pending gift or start the countdown.
     */
    private NumView giftCountView;
    private TextView smallWinText;
    private RelativeLayout giftInfoLayout;
    private RelativeLayout bigWinLayout;
    private TextView bigWinNumText;
    private HeadFrameView fromUserHead;
    private ImageView rotateImage;

    private RelativeLayout interceptLayout;
    private PhotoView interceptGiftIcon;

    private ImageView luckImage;

    /**
     * Non-null only while a display countdown runs. queueGift reads a non-null timer as a sign
     * that the count animation has finished, so it can merge at once.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * The gift on screen. It is cleared at the end of the exit animation and is read by the click
     * handlers and the win display.
     */
    private Gift currentGift = null;
    /**
     * Gifts received while one is displayed, folded into a single gift by mergeGift until
     * mergePendingGift makes it the current gift.
     */
    private Gift pendingGift = null;

    /**
     * True from showGift until dismiss or the end of the exit animation; the enter and number
     * callbacks check it so that a dismissed channel does not carry on.
     */
    private boolean showing;
    /**
     * True during the exit animation; wins that arrive then go to pendingGift instead of the gift
     * that is leaving.
     */
    private boolean exiting = false;
    /**
     * Both animator sets are built on first use and reused for every later gift.
     */
    private AnimatorSet enterAnimatorSet;
    private AnimatorSet exitAnimatorSet;
    /**
     * Resolves the img src values built by getLuckyNumTag, which are decimal drawable resource
     * ids. Id 0, the result of a failed name lookup, gives no image. A source that is not a number
     * makes parseInt throw.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            Drawable drawable = null;
            if (id == 0) {
                return null;
            }
            try {
                drawable = context.getResources().getDrawable(id);
                if (drawable == null) {
                    return null;
                } else {
                    // An ImageSpan draws within its drawable's bounds, so they are set to the
                    // intrinsic size here, or the digit would not show.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                }
            } catch (OutOfMemoryError e) {
                System.gc();
            }
            return drawable;
        }
    };

    /**
     * Its visibility is one of the three signals that showNextWin checks before it starts another
     * win.
     */
    private SVGAImageView winSvgaView;
    /**
     * Created on the first playSvga call and kept for later ones.
     */
    private com.opensource.svgaplayer.SVGAParser svgaParser;

    private GiftActionListener giftActionListener;

    private Context context;
    /**
     * Whether the win sound and vibration play; it is loaded per user id in initView.
     */
    private boolean voiceEnabled = true;
    private RawAudioPlayer soundPlayer;

    public GiftChannelLayout(Context context) {
        this(context, null);
    }

    public GiftChannelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftChannelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates the channel layout into this view and caches its children. It runs from the
     * constructor, before any other method touches these fields.
     */
    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.gift_channel_layout, this);
        giftInfoLayout = v.findViewById(R.id.rlGiftInfo);
        fromUserHead = v.findViewById(R.id.fromUserHead);
        fromUserHead.setOnClickListener(this::onFromUserHeadClick);
        fromUserGiftText = v.findViewById(R.id.fromUser_gift);
        // Selecting the name views lets a marquee ellipsize, if the layout sets one, scroll long
        // names.
        fromUserGiftText.setSelected(true);
        toUserGiftText = v.findViewById(R.id.toUser_gift);
        toUserGiftText.setSelected(true);
        giftImage = v.findViewById(R.id.iv_Gift);
        giftCountView = v.findViewById(R.id.giftCountView);
        smallWinText = v.findViewById(R.id.tvSmallWin);
        bigWinLayout = v.findViewById(R.id.rlBigWin);
        bigWinNumText = v.findViewById(R.id.tvBigWinNum);
        rotateImage = v.findViewById(R.id.iv_rotate);
        interceptLayout = v.findViewById(R.id.rl_intercept_gift);
        interceptGiftIcon = v.findViewById(R.id.sd_intercept_send_gift_icon);
        interceptLayout.setOnClickListener(this::onInterceptClick);
        luckImage = v.findViewById(R.id.iv_luck);

        winSvgaView = v.findViewById(R.id.win_svga);
        winSvgaView.setCallback(this::onWinSvgaFinished);

        // The preference key holds the logged-in user id with a default of true. It is read once,
        // so a later change takes effect only in a new view.
        voiceEnabled = SpUtil.getBoolean("win_voice" + AppHolder.getInstance().getUserId(), true);
    }

    /**
     * Forwards head clicks only while both a listener and a current gift exist; clicks between
     * gifts are ignored.
     */
    private void onFromUserHeadClick(View view) {
        if (giftActionListener != null && currentGift != null) {
            giftActionListener.onHeadClick(currentGift);
        }
    }

    private void onInterceptClick(View view) {
        if (giftActionListener != null && currentGift != null) {
            giftActionListener.onInterceptSend(currentGift);
        }
    }

    /**
     * The svga view must be hidden before showNextWin runs, because a visible svga view blocks the
     * next win. Parse errors also end here so that the win queue keeps moving.
     */
    private void onWinSvgaFinished() {
        winSvgaView.setVisibility(View.INVISIBLE);
        showNextWin();
    }

    /**
     * Shows the intercept button when the gift id matches any id in the manager's intercept list,
     * and hides it otherwise, including for an empty list. It runs on showGift and on each
     * applyGift, so a merged gift updates it too.
     */
    private void updateInterceptGift(Gift gift) {
        boolean canIntercept = false;
        List<Gift> list = InterceptGiftManager.getInstance().getInterceptGifts();
        if (!ListUtils.isEmpty(list)) {
            for (Gift curGift : list) {
                if (curGift.getGiftId() == gift.getGiftId()) {
                    canIntercept = true;
                    break;
                }
            }
        }

        if (canIntercept) {
            interceptLayout.setVisibility(View.VISIBLE);
            String imageUrl = GiftBitmapLoader.getInstance().getGiftImage(gift);
            interceptGiftIcon.setImage(imageUrl);
        } else {
            hideIntercept();
        }
    }

    private void hideIntercept() {
        interceptLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts a new display cycle for a gift. Without a logged-in user (id 0) nothing happens.
     * currentGift and showing are set before the enter animation so that its end listener can
     * apply the gift.
     */
    public void showGift(Gift gift) {
        int idx = AppHolder.getInstance().getUserId();
        if (idx == 0) {
            return;
        }

        currentGift = gift;
        showing = true;

        //显示礼物
        String imageUrl = "";
        // A from value of 0 takes the image from the gift catalogue; any other value looks up a
        // property image by gift id.
        if (gift.getFrom() == 0) {
            imageUrl = GiftBitmapLoader.getInstance().getGiftImage(gift);
        } else {
            imageUrl = PropertyManager.getInstance().getPropertyImage(gift.getGiftId());
        }
        giftImage.setImage(imageUrl);
        fromUserHead.bindHead(gift.getShortLevel(), false, gift.getHeadUrl(), gift.getFromheadid());
        fromUserGiftText.setText(gift.getFromName());
        //送给我的礼物
        if (gift.getToUserIdx() == idx && gift.getFromUserIdx() != idx) {
            giftInfoLayout.setBackgroundResource(R.drawable.gift_to_me);
            toUserGiftText.setText(getResources().getString(R.string.you));
        } else if (gift.getToUserIdx() == gift.getFromUserIdx() && gift.getFromUserIdx() != idx) {  //不是送给我的礼物
            giftInfoLayout.setBackgroundResource(R.drawable.gift_to_other);
            toUserGiftText.setText("出");
        } else if (gift.getToUserIdx() == idx && gift.getFromUserIdx() == idx) {
            giftInfoLayout.setBackgroundResource(R.drawable.gift_to_other);
            toUserGiftText.setText(getResources().getString(R.string.myself));
        } else {
            giftInfoLayout.setBackgroundResource(R.drawable.gift_to_other);
            toUserGiftText.setText(gift.getToName());
        }

        // When the gift's show id has VIP car data, its background image replaces the drawable
        // background once the bitmap arrives.
        VipCarInfo info = AppConfigManager.getInstance().getVipCar(gift.getGiftshowid());
        if (info != null) {
            ImageLoader.loadBitmap(getContext(), info.getImg_bg(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    giftInfoLayout.setBackground(new BitmapDrawable(resource));
                }
            }, Target.SIZE_ORIGINAL);
        }


        updateInterceptGift(gift);

        // The channel slides from -200dp to 0 in 150 ms while the gift image moves from 0 to 120dp
        // in 300 ms. The set ends after 300 ms, and only then does the count start.
        if (enterAnimatorSet == null) {
            ObjectAnimator backAnimator = ObjectAnimator.ofFloat(this, "X",
                    -ScreenUtil.dp2px(200), 0);
            backAnimator.setDuration(150);

            ObjectAnimator giftAnimator = ObjectAnimator.ofFloat(giftImage, "X",
                    0, ScreenUtil.dp2px(120));
            giftAnimator.setDuration(300);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(backAnimator, giftAnimator);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Applies currentGift rather than the gift passed in, and only while still
                    // showing, so a dismiss during the slide-in starts no count.
                    if (currentGift != null && showing) {
                        applyGift(currentGift);
                    }
                }
            });
            enterAnimatorSet = animatorSet;
        }
        enterAnimatorSet.start();

        // Plays any lucky wins already attached to the gift.
        showNextWin();
    }

    /**
     * Fades the channel out while moving it to 50dp. The duration is set on every call: 200 ms
     * after the countdown and 0 from dismiss. The starting x is captured when the set is first
     * built.
     */
    private void startExitAnimation(int duration) {
        if (exitAnimatorSet == null) {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha",
                    1, 0);
            ObjectAnimator xAnimator = ObjectAnimator.ofFloat(this, "X", getTranslationX(),
                    ScreenUtil.dp2px(50));

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alphaAnimator, xAnimator);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    exiting = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restores full alpha and hides the count and win views so that the next
                    // showGift starts from a clean look.
                    setAlpha(1f);
                    giftCountView.setVisibility(View.GONE);
                    smallWinText.setVisibility(View.INVISIBLE);
                    bigWinLayout.setVisibility(View.INVISIBLE);
                    showing = false;
                    // A win shown during the exit restarted the countdown; it must not end a later gift.
                    cancelCountDown();

                    // The gift is captured before currentGift is cleared so that the listener
                    // receives the gift that just ended.
                    final Gift endGift = currentGift;
                    exiting = false;
                    currentGift = null;

                    //停止音乐
                    releaseSound();

                    if (dismissListener != null) {
                        dismissListener.onGiftDismissed(GiftChannelLayout.this, endGift);
                    }
                }
            });
            exitAnimatorSet = animatorSet;
        }
        exitAnimatorSet.setDuration(duration);
        exitAnimatorSet.start();
    }

    private void applyGift(Gift gift) {
        int idx = AppHolder.getInstance().getUserId();
        if (idx == 0) {
            return;
        }
        boolean isMine = gift.getFromUserIdx() == idx || gift.getToUserIdx() == idx;
        if (gift.getCount() >= 520 && isMine) {
            Chat chat = new Chat(gift);
            RoomMessageDeliver message = new RoomMessageDeliver();
            message.setCode(60210);
            message.setArg1(chat);
            org.greenrobot.eventbus.EventBus.getDefault().post(message);
        }
        updateInterceptGift(gift);
        giftCountView.setOnAnimatorListener(this::onNumAnimationEnd);
        giftCountView.setNum(gift.getEndNum());
    }

    /**
     * After a count finishes, a waiting gift is merged at once, which restarts the count;
     * otherwise the countdown to exit begins. Nothing happens after a dismiss.
     */
    private void onNumAnimationEnd() {
        if (!showing) {
            return;
        }
        if (pendingGift != null) {
            mergePendingGift();
        } else {
            startCountDown();
        }
    }


    /**
     * Keeps a single one-shot timer. Its tick interval equals its length, so only onFinish
     * matters. showWin also calls it, so each win restarts the full display time and keeps the
     * gift info on screen.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        int duration = getDisplayDuration(currentGift);
        countDownTimer = new CountDownTimer(duration, duration) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                countDownTimer = null;
                startExitAnimation(200);
            }
        }.start();
    }


    /** Stops the display countdown, if one runs, and forgets it. */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Turns the pending gift into the current one. The countdown is cancelled first so that the
     * channel cannot exit during the new count. For example, current end number 10 plus a pending
     * count of 5 gives an end number of 15, and the NumView counts on to 15.
     */
    private void mergePendingGift() {
        if (pendingGift != null) {
            cancelCountDown();

            //把前一个礼物的中奖记录添加到新礼物上
            if (currentGift.getLuckyWinList() != null && currentGift.getLuckyWinList().size() > 0) {
                currentGift.addWins(pendingGift.getLuckyWinList());
                pendingGift.setLuckyWinList(currentGift.getLuckyWinList());
            }
            Gift merged = pendingGift;
            merged.setEndNum(currentGift.getEndNum() + pendingGift.getCount());
            currentGift = merged;
            pendingGift = null;
            applyGift(merged);
        }
    }

    /**
     * Compares with Gift.equals; it is false while no gift is on screen.
     */
    public boolean isCurrentGift(Gift gift) {
        return currentGift != null && currentGift.equals(gift);
    }

    /**
     * A second queued gift folds into the first through mergeGift. The merge happens at once only
     * outside the exit and after the count has finished, which the running timer shows. Otherwise
     * onNumAnimationEnd picks the gift up.
     */
    public void queueGift(Gift gift) {
        if (pendingGift == null) {
            pendingGift = gift;
        } else {
            pendingGift.mergeGift(gift);
        }

        if (!exiting && countDownTimer != null) {
            mergePendingGift();
        }
    }

    /**
     * During the exit the win goes to the pending gift, or is dropped if none waits; otherwise it
     * is appended to the current gift and shown as soon as no other win is visible.
     */
    public void addLuckyWin(LuckyWin win) {
        List<LuckyWin> newWins = new ArrayList<>();
        newWins.add(win);
        if (exiting) {
            if (pendingGift != null) {
                pendingGift.addWins(newWins);
            }
        } else {
            currentGift.addWins(newWins);
            showNextWin();
        }
    }

    /**
     * Chooses how a win is shown. For example, 150 on a new-luck gift shows the big turnplate
     * number, 150 otherwise shows the small text, and 800 plays the vehicle svga if one is
     * configured, else the big number. The sender's own device plays sound and vibration for big
     * wins, and onWinFinished fires for every win of at least 100.
     */
    private void showWin(int winCount, int level, int grandLevel) {
        int idx = AppHolder.getInstance().getUserId();
        if (idx == 0) {
            return;
        }
        //中奖动画显示时，礼物信息不隐藏
        startCountDown();
        if (winCount < 500) {
            if (currentGift.isNewLuck && winCount >= 100) {
                showLuckyNum(winCount, level, true);
                if (currentGift.getFromUserIdx() == idx) {
                    playWinEffect();
                }
            } else {
                smallWinText.setText(context.getString(R.string.gift_award, winCount));
                showSmallWin();
            }
            if (winCount >= 100) {
                giftActionListener.onWinFinished(this);
            }
        } else {
            boolean hasSvga = showVipCar(currentGift.getGiftshowid(), winCount);
            if (!hasSvga) {
                showLuckyNum(winCount, level, false);
            }

            if (currentGift.getFromUserIdx() == idx) {
                playWinEffect();
            }
            giftActionListener.onWinFinished(this);
        }
    }


    /**
     * Plays the bundled win sound and vibrates when the user's voice setting allows it; the audio
     * player is created on first use.
     */
    private void playWinEffect() {
        if (!voiceEnabled) {
            return;
        }
        if (soundPlayer == null) {
            soundPlayer = new RawAudioPlayer();
        }
        soundPlayer.playRawResource(context, R.raw.win, false);

        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // The pattern waits 100 ms, vibrates 10 ms, waits 100 ms and then vibrates 1000 ms; a
            // repeat of -1 plays it once.
            long[] pattern = {100, 10, 100, 1000};
            vibrator.vibrate(pattern, -1);
        }
    }

    /**
     * Builds the win number from digit drawables. For 520 it makes img tags for prefix5, prefix2,
     * prefix0 and finally prefix10, the trailing symbol. imageGetter then turns each tag into a
     * drawable.
     */
    private void showLuckyNum(int winCount, int level, boolean turnPlate) {
        String prefix = activePrefix(turnPlate, level);
        char[] digits = String.valueOf(winCount).toCharArray();
        StringBuilder builder = new StringBuilder();
        for (char digit : digits) {
            builder.append(getLuckyNumTag(prefix, Integer.parseInt(digit + "")));
        }
        builder.append(getLuckyNumTag(prefix, 10));

        Spanned spanned = Html.fromHtml(builder.toString(), imageGetter, null);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(spanned);
        bigWinNumText.setText(spannableBuilder);
        showBigWin(turnPlate);
    }

    /**
     * Returns true when the gift has VIP car data; the caller then skips the big number. It loads
     * one image per digit plus the img_zi image in parallel, then plays the svga with them.
     */
    private boolean showVipCar(int giftId, int winCount) {
        boolean valid = false;
        if (getContext() != null) {
            VipCarInfo vipCarInfo = AppConfigManager.getInstance().getVipCar(giftId);
            if (vipCarInfo != null) {
                // The visible svga view keeps showNextWin from starting the next win until
                // onWinSvgaFinished hides it again.
                bigWinLayout.setVisibility(View.INVISIBLE);
                winSvgaView.setVisibility(View.VISIBLE);
                ImageLoader.loadBitmap(getContext(), vipCarInfo.getImg_bg(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        giftInfoLayout.setBackground(new BitmapDrawable(getResources(), resource));
                    }
                }, Target.SIZE_ORIGINAL);

                List<io.reactivex.Observable<Bitmap>> bitmapList = new ArrayList<>();
                String winCountStr = String.valueOf(winCount);
                char[] digits = winCountStr.toCharArray();
                for (int i = 0; i < digits.length; i++) {
                    bitmapList.add(loadLuckyBitmap(getDigitImage(digits[i], vipCarInfo), Integer.parseInt(digits[i] + "")));
                }
                bitmapList.add(loadLuckyBitmap(vipCarInfo.getImg_zi(), -1));

                int placeHolderNum = bitmapList.size();
                // concat keeps digit order and buffer gathers every bitmap into one list. For 520
                // that is four items: the digits 5, 2 and 0, then img_zi. If the whole load takes
                // more than 3 s, an empty list is used instead, and padBitmaps fills it up to the
                // expected size.
                io.reactivex.Observable.concat(bitmapList).buffer(placeHolderNum)
                        .timeout(3, TimeUnit.SECONDS).onErrorReturnItem(new ArrayList<>())
                        .doOnNext(list -> padBitmaps(placeHolderNum, list))
                        .subscribe(list -> loadFitSvg(vipCarInfo, winCountStr, list));
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Tops the list up with 1x1 bitmaps until it reaches the expected size, so playSvga always
     * gets one bitmap per slot.
     */
    private static void padBitmaps(int placeHolderNum, List<Bitmap> list) throws Exception {
        while (list.size() < placeHolderNum){
            list.add(Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8));
        }
    }

    /**
     * Picks the svga that matches the win count string from the car data and plays it with the
     * loaded bitmaps.
     */
    private void loadFitSvg(VipCarInfo info, String winCount, List<Bitmap> list) throws Exception {
        MutilSvga svga = info.getFitWinSvg(winCount);
        playSvga(svga, list);
    }

    /**
     * Maps a digit character to the car's digit image; anything else, such as a minus sign, uses
     * the image for 0.
     */
    private String getDigitImage(char digit, VipCarInfo car) {
        switch (digit) {
            case '0':
                return car.getImg0();
            case '1':
                return car.getImg1();
            case '2':
                return car.getImg2();
            case '3':
                return car.getImg3();
            case '4':
                return car.getImg4();
            case '5':
                return car.getImg5();
            case '6':
                return car.getImg6();
            case '7':
                return car.getImg7();
            case '8':
                return car.getImg8();
            case '9':
                return car.getImg9();
            default:
                return car.getImg0();
        }
    }

    /**
     * Plays a car win svga. The last bitmap, the img_zi image, fills the "nb" key, and the digits
     * fill the n keys right-aligned. For example, with placeHolderNum 5 and win 520, startNum is
     * 2, so the digits go to n3, n4 and n5. With one loop the svga callback fires once.
     */
    private void playSvga(MutilSvga svga, List<Bitmap> bitmaps) {
        if (svgaParser == null) {
            svgaParser = new com.opensource.svgaplayer.SVGAParser(getContext());
        }
        try {
            svgaParser.decodeFromURL(new URL(svga.svgaUrl), new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
                    if (getContext() == null) return;
                    winSvgaView.setVisibility(View.VISIBLE);
                    if (bitmaps.size() > 0) {
                        com.opensource.svgaplayer.SVGADynamicEntity dynamicItem = new com.opensource.svgaplayer.SVGADynamicEntity();
                        dynamicItem.setDynamicImage(bitmaps.remove(bitmaps.size() - 1), "nb");
                        int startNum = svga.placeHolderNum - bitmaps.size();
                        for (int i = 0; i < bitmaps.size(); i++) {
                            dynamicItem.setDynamicImage(bitmaps.get(i), "n" + (startNum + i + 1));
                        }

                        com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem, dynamicItem);
                        winSvgaView.setImageDrawable(drawable);
                    }
                    winSvgaView.setLoops(1);
                    winSvgaView.startAnimation();
                }

                @Override
                public void onError() {
                    // A failed parse ends the win the same way a finished animation does, so later
                    // wins still play.
                    onWinSvgaFinished();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed URL also ends the win, through a post so that the view work runs on the
            // UI thread.
            post(this::onWinSvgaFinished);
        }
    }

    /**
     * Wraps a Glide download future in an Observable on the io scheduler, because reading a future
     * blocks. A failed load yields the bundled image for the same number instead of an error.
     */
    private io.reactivex.Observable<Bitmap> loadLuckyBitmap(String url, int number) {
        return io.reactivex.Observable.fromFuture(com.bumptech.glide.Glide.with(this)
                .asBitmap()
                .load(url)
                .apply(new com.bumptech.glide.request.RequestOptions().dontAnimate())
                .submit())
                .onErrorReturn(throwable -> fallbackBitmap(number, throwable))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private Bitmap fallbackBitmap(int number, Throwable throwable) throws Exception {
        return getLuckyBitmap(number);
    }

    /**
     * -1 stands for the trailing symbol and uses luck_bz; other numbers look up lucky_num followed
     * by the digit by name in the app package.
     */
    private Bitmap getLuckyBitmap(int number) {
        if (number == -1){
            return BitmapFactory.decodeResource(getResources(), R.drawable.luck_bz);
        }else {
            int id = getResources().getIdentifier("lucky_num" + number, "drawable", "com.qingli.roomLive");
            return BitmapFactory.decodeResource(getResources(), id);
        }
    }


    /**
     * Scales the big number from 2.5x to 1x in 200 ms, then rotates the rotate image for 2 s. When
     * the set ends, the view hides and the next win runs. The rotate image is hidden in both
     * cases: INVISIBLE keeps its space, GONE removes it.
     */
    private void showBigWin(boolean isNewLucky) {
        bigWinLayout.setVisibility(View.VISIBLE);
        if (isNewLucky) {
            rotateImage.setVisibility(View.INVISIBLE);
        } else {
            rotateImage.setVisibility(View.GONE);
        }
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(rotateImage, "rotation", 0f, 360f).setDuration(2000);
        ObjectAnimator bigWinScaleXAnimator = ObjectAnimator.ofFloat(bigWinLayout, "scaleX", 2.5f, 1f).setDuration(200);
        ObjectAnimator bigWinScaleYAnimator = ObjectAnimator.ofFloat(bigWinLayout, "scaleY", 2.5f, 1f).setDuration(200);

        AnimatorSet bigWinAnimatorSet = new AnimatorSet();
        bigWinAnimatorSet.play(bigWinScaleXAnimator).with(bigWinScaleYAnimator).before(rotateAnimator);
        bigWinAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bigWinLayout.setVisibility(View.INVISIBLE);
                showNextWin();
            }
        });
        bigWinAnimatorSet.start();
    }

    /**
     * Besides returning the drawable name prefix, it sets the congratulation image: the new-luck
     * image, a VIP image for high levels, or the plain one.
     */
    private String activePrefix(boolean isNewLucky, int playerLevel) {
        String prefix;
        if (isNewLucky) {
            luckImage.setImageResource(R.drawable.congratulation_new);
            prefix = "new_lucky_num";
        } else {
            if (LevelIcons.isHighLevel(playerLevel)) {
                luckImage.setImageResource(R.drawable.congratulation_vip);
            } else {
                luckImage.setImageResource(R.drawable.congratulation);
            }
            prefix = "lucky_num";
        }
        return prefix;
    }

    /**
     * Fades and scales the text in over 200 ms. The fade-out starts after that, delayed by 1800
     * ms, and runs 200 ms, so the win shows for about 2200 ms before the next one.
     */
    private void showSmallWin() {
        smallWinText.setVisibility(View.VISIBLE);
        ObjectAnimator smallWinScaleXAnimator = ObjectAnimator.ofFloat(smallWinText, "scaleX", 1.5f, 1f).setDuration(200);
        ObjectAnimator smallWinScaleYAnimator = ObjectAnimator.ofFloat(smallWinText, "scaleY", 1.5f, 1f).setDuration(200);
        ObjectAnimator smallWinAlphaShowAnimator = ObjectAnimator.ofFloat(smallWinText, "alpha", 0.4f, 1f).setDuration(200);
        ObjectAnimator smallWinAlphaHideAnimator = ObjectAnimator.ofFloat(smallWinText, "alpha", 1f, 0.4f).setDuration(200);
        smallWinAlphaHideAnimator.setStartDelay(1800);
        AnimatorSet smallWinAnimatorSet = new AnimatorSet();
        smallWinAnimatorSet.play(smallWinAlphaShowAnimator).with(smallWinScaleXAnimator).with(smallWinScaleYAnimator).before(smallWinAlphaHideAnimator);
        smallWinAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                smallWinText.setVisibility(View.INVISIBLE);
                showNextWin();
            }
        });
        smallWinAnimatorSet.start();
    }

    /**
     * Shows at most one win at a time: while any win view is visible it returns, and the ending
     * win's callback calls it again. Each win is removed from the head of the list as it is shown.
     */
    private void showNextWin() {
        if (smallWinText.getVisibility() == View.VISIBLE
                || bigWinLayout.getVisibility() == View.VISIBLE
                || winSvgaView.getVisibility() == View.VISIBLE) {
            return;
        }

        Gift gift = currentGift;
        if (gift == null) {
            return;
        }
        List<LuckyWin> list = gift.getLuckyWinList();
        if (list.size() > 0) {
            LuckyWin win = list.remove(0);
            showWin(win.getWinCount(), win.getLevel(), win.getGrandLevel());
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isExiting() {
        return exiting;
    }

    public Gift getCurrentGift() {
        return currentGift;
    }

    /**
     * Ends the display at once with a zero-length exit. showing is cleared first so that pending
     * enter and number callbacks do nothing.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        cancelCountDown();
        startExitAnimation(0);
        if (winSvgaView != null) {
            winSvgaView.stopAnimation();
        }
    }

    /**
     * Looks the drawable up by name in the app package; a missing name gives id 0, which
     * imageGetter renders as no image.
     */
    private String getLuckyNumTag(String prefix, int num) {
        int resId = getResources().getIdentifier(prefix + num, "drawable", "com.qingli.roomLive");
        return "<img src = '" + resId + "'/>";
    }

    /**
     * Counts above 99 stay 3000 ms and all others 1500 ms; for example 100 gives 3000, while 99 or
     * a null gift gives 1500.
     */
    public int getDisplayDuration(Gift gift) {
        int duration;
        if (gift != null && gift.getCount() > 99) {
            duration = 3000;
        } else {
            duration = 1500;
        }
        return duration;
    }

    private DismissListener dismissListener;

    /**
     * Callbacks to the room. onWinFinished fires when a win of at least 100 starts, onHeadClick on
     * a tap on the sender head, and onInterceptSend on a tap on the intercept button.
     */
    public interface GiftActionListener {

        void onWinFinished(GiftChannelLayout channel);

        void onHeadClick(Gift gift);

        void onInterceptSend(Gift gift);
    }

    public void setOnGiftListener(GiftActionListener listener) {
        this.giftActionListener = listener;
    }

    /**
     * Called at the end of the exit animation with the gift that just left; the channel is then
     * free for another showGift.
     */
    public interface DismissListener {
        void onGiftDismissed(GiftChannelLayout channel, Gift gift);
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Releases the win sound player when the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseSound();
    }

    /**
     * Releases the player only if playWinEffect created one; it also runs at the end of each exit
     * animation.
     */
    private void releaseSound() {
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }

}
