package com.jaltavel.baselibrary.bean;

/**
 * The user package (wallet) reply: coins, gold, chat tag and the free-video allowance.
 */
public class UserMoney {
    private long a;
    private int e;
    private int g;
    private boolean j;
    private int p;
    private long m;
    private long n;
    private long o;

    public long getCoins() {
        return a;
    }

    public int getGold() {
        return g;
    }

    public boolean isChatTag() {
        return j;
    }

    public int getFreeVideoTime() {
        return p;
    }

    public int getFreeVideoGold() {
        return e;
    }

    @Override
    public String toString() {
        return "UserMoney{" + "a=" + a + ", " + "e=" + e + ", " + "g=" + g + ", " + "j=" + j + ", " + "p=" + p + "}";
    }

    /** Unread likes, comments and @ mentions of my moments. */
    public long getM() { return m; }

    public long getN() { return n; }

    public long getO() { return o; }

    /** The call checks read the wallet by its field names: a coins, d used gifted coins, e gifted coins, p and q codes. */
    private int d;
    private int q;

    public long getA() { return a; }

    public int getD() { return d; }

    public int getE() { return e; }

    public int getP() { return p; }

    public int getQ() { return q; }

    /** The message-list entrances: c who looked at me (unread), i the accost helper switch, k unread call records. */
    private int c;
    private boolean i;
    private int k;

    public int getC() { return c; }

    public boolean getI() { return i; }

    public int getK() { return k; }
}
