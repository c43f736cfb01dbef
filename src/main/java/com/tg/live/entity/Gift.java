package com.tg.live.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A gift, both as listed for sending and as received in a room. For a received gift the sender,
 * the recipient and the count are set; endNum is the running total the counter shows, and
 * luckyWinList the lucky wins not yet shown. from is 0 for a gift and non-zero for a prop.
 */
public class Gift implements Serializable {
    private int giftId;
    private String name;
    private String content;
    private String icon;
    private String hotIcon;
    private String webpIcon;
    private int tabId;
    private int giftshowid;
    private int count;
    private int endNum;
    private int from;
    private int fromUserIdx;
    private String fromName;
    private String headUrl;
    private int fromheadid;
    private int shortLevel;
    private int toUserIdx;
    private String toName;
    public boolean isNewLuck;
    private boolean select;
    private boolean autoSelect;
    private List<LuckyWin> luckyWinList = new ArrayList<>();

    public int getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getHotIcon() {
        return hotIcon;
    }

    public String getWebpIcon() {
        return webpIcon;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getGiftshowid() {
        return giftshowid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getEndNum() {
        return endNum;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public int getFrom() {
        return from;
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public String getFromName() {
        return fromName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getFromheadid() {
        return fromheadid;
    }

    public int getShortLevel() {
        return shortLevel;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public String getToName() {
        return toName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public List<LuckyWin> getLuckyWinList() {
        return luckyWinList;
    }

    public void setLuckyWinList(List<LuckyWin> luckyWinList) {
        this.luckyWinList = luckyWinList == null ? new ArrayList<>() : luckyWinList;
    }

    public void addWins(List<LuckyWin> wins) {
        if (wins != null && wins != luckyWinList) luckyWinList.addAll(wins);
    }

    /**
     * Folds a later gift of the same stream into this one: its count is added and its wins are
     * appended.
     */
    public void mergeGift(Gift gift) {
        count += gift.getCount();
        addWins(gift.getLuckyWinList());
    }

    /**
     * Two gifts are the same stream when the same gift goes from the same sender to the same
     * recipient.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Gift)) return false;
        Gift gift = (Gift) o;
        return giftId == gift.giftId && fromUserIdx == gift.fromUserIdx && toUserIdx == gift.toUserIdx;
    }

    @Override
    public int hashCode() {
        return (giftId * 31 + fromUserIdx) * 31 + toUserIdx;
    }
}
