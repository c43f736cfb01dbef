/*
 * A mutable holder for the signed-in user's details. Each field has a plain getter and setter,
 * isWXLogin derives one answer from loginType, and clearUserInfo resets the same object in place.
 * Because the object is reset rather than replaced, code that kept a reference to it sees the
 * cleared values after logout.
 */
package com.tg.live.entity;

/**
 * The logged-in user, held by AppHolder for the whole run. loginType is how the user logged in
 * (0 account, 1 QQ, 2 WeChat, 3 Weibo, 4 phone); guest marks a guest account.
 */
public class UserInfo {
    /**
     * An int, while User carries idx as a Long, so an id above Integer.MAX_VALUE cannot be held
     * here.
     */
    private int idx;
    private String userName;
    /**
     * password and token are held as plain fields until clearUserInfo nulls them.
     */
    private String password;
    private String nick;
    private String headUrl;
    private String token;
    private String realName;
    private String myTitle;
    private int level;
    /**
     * gradeLevel, starLevel and anchorlevel are separate from level; nothing here derives one from
     * another.
     */
    private int gradeLevel;
    private int sex;
    private int starLevel;
    private int anchorlevel;
    /**
     * Starts null, unlike User.phoneNum, which starts as "". clearUserInfo sets it back to null,
     * so callers must handle null as well as empty.
     */
    private String phoneNum;
    private String allPhoneNum;
    /**
     * phoneVerification, isornetvoiceanchor and firstRecharge are independent flags, all false
     * after construction or clearUserInfo.
     */
    private boolean phoneVerification;
    private boolean isornetvoiceanchor;
    private boolean firstRecharge;
    /**
     * 0 is also the reset value, so a cleared object reads as an account login and isWXLogin
     * returns false.
     */
    private int loginType;
    private int goodId;
    private boolean guest;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMyTitle() {
        return myTitle;
    }

    public void setMyTitle(String myTitle) {
        this.myTitle = myTitle;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getAnchorlevel() {
        return anchorlevel;
    }

    public void setAnchorlevel(int anchorlevel) {
        this.anchorlevel = anchorlevel;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAllPhoneNum() {
        return allPhoneNum;
    }

    public void setAllPhoneNum(String allPhoneNum) {
        this.allPhoneNum = allPhoneNum;
    }

    public boolean isPhoneVerification() {
        return phoneVerification;
    }

    public void setPhoneVerification(boolean phoneVerification) {
        this.phoneVerification = phoneVerification;
    }

    public boolean isIsornetvoiceanchor() {
        return isornetvoiceanchor;
    }

    public void setIsornetvoiceanchor(boolean isornetvoiceanchor) {
        this.isornetvoiceanchor = isornetvoiceanchor;
    }

    public boolean isFirstRecharge() {
        return firstRecharge;
    }

    public void setFirstRecharge(boolean firstRecharge) {
        this.firstRecharge = firstRecharge;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public boolean isGuest() {
        return guest;
    }

    /**
     * setGuest only flips the flag; it does not clear or change any other field.
     */
    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    /**
     * A WeChat login (login type 2).
     */
    public boolean isWXLogin() {
        // Compares only with 2, so QQ (1), Weibo (3), phone (4) and a cleared 0 all give false.
        return loginType == 2;
    }

    /**
     * Forgets the user on logout: every field goes back to its initial value.
     */
    public void clearUserInfo() {
        // Each of the 21 fields is reset. A field added to the class must be added here too, or it
        // survives logout.
        idx = 0;
        userName = null;
        password = null;
        nick = null;
        headUrl = null;
        token = null;
        realName = null;
        myTitle = null;
        level = 0;
        gradeLevel = 0;
        sex = 0;
        starLevel = 0;
        anchorlevel = 0;
        // Set to null, not "", matching the initial value.
        phoneNum = null;
        allPhoneNum = null;
        phoneVerification = false;
        isornetvoiceanchor = false;
        firstRecharge = false;
        loginType = 0;
        goodId = 0;
        guest = false;
    }
}
