/*
 * Holds one dynamic as a plain bag of fields, filled either by the 35-argument constructor or by
 * Gson through reflection, and crosses Parcel boundaries as its own JSON text. Gson matches JSON
 * keys to fields by name, so renaming a field changes what the parcel carries and what it can read
 * back. writeToParcel and CREATOR must stay symmetric, and both pass the whole object through
 * Gson.
 */
package com.jaltavel.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * One dynamic (moment). Fields in the server's order: a dynamic id, b type (3 video), c video URL, d media paths, e text, g media, h like count, i address, j comment count, k user name, l nickname, n liked by me, o created time, p owner id, r VIP, s followed, t online, u pinned, v private, w release label, x age, y verified, a0 shares, a1 views, a2 position, a3 topics, a5 push stream, a6 cover icon, a7 gender, a8 gender.
 * getDynamicId/getType/getMediaList/getNickName read a/b/d/l. Parcelled as its JSON.
 */
public class PersonaDynamicRespond implements Parcelable {
    private String a;
    private int b;
    private String c;
    private List<String> d;
    private String e;
    private int f;
    private List<String> g;
    private String h;
    private String i;
    private int j;
    private String k;
    private String l;
    private String m;
    private boolean n;
    private String o;
    private long p;
    private boolean q;
    private boolean r;
    private boolean s;
    private boolean t;
    private boolean u;
    private boolean v;
    private String w;
    private int x;
    private boolean y;
    private String z;
    private int a0;
    private int a1;
    private String a2;
    private List<TopicSquareData> a3;
    private int a4;
    private String a5;
    private String a6;
    private int a7;
    private int a8;
    /**
     * local1 is not among the 35 constructor arguments, so an instance built with new keeps it
     * null. It is filled only when Gson reads JSON that holds a local1 key, and the parcel round
     * trip is one such case.
     */
    private String local1;

    /**
     * Parameters are positional, and neighbours often share a type (q to v are six booleans in a
     * row), so an argument shifted by one place still compiles.
     */
    public PersonaDynamicRespond(String a, int b, String c, List<String> d, String e, int f, List<String> g, String h, String i, int j, String k, String l, String m, boolean n, String o, long p, boolean q, boolean r, boolean s, boolean t, boolean u, boolean v, String w, int x, boolean y, String z, int a0, int a1, String a2, List<TopicSquareData> a3, int a4, String a5, String a6, int a7, int a8) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.a0 = a0;
        this.a1 = a1;
        this.a2 = a2;
        this.a3 = a3;
        this.a4 = a4;
        this.a5 = a5;
        this.a6 = a6;
        this.a7 = a7;
        this.a8 = a8;
    }

    public String getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public List<String> getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public int getF() {
        return f;
    }

    public List<String> getG() {
        return g;
    }

    public String getH() {
        return h;
    }

    public String getI() {
        return i;
    }

    public int getJ() {
        return j;
    }

    public String getK() {
        return k;
    }

    public String getL() {
        return l;
    }

    public String getM() {
        return m;
    }

    public boolean getN() {
        return n;
    }

    public String getO() {
        return o;
    }

    public long getP() {
        return p;
    }

    public boolean getQ() {
        return q;
    }

    public boolean getR() {
        return r;
    }

    public boolean getS() {
        return s;
    }

    public boolean getT() {
        return t;
    }

    public boolean getU() {
        return u;
    }

    public boolean getV() {
        return v;
    }

    public String getW() {
        return w;
    }

    public int getX() {
        return x;
    }

    public boolean getY() {
        return y;
    }

    public String getZ() {
        return z;
    }

    public int getA0() {
        return a0;
    }

    public int getA1() {
        return a1;
    }

    public String getA2() {
        return a2;
    }

    public List<TopicSquareData> getA3() {
        return a3;
    }

    public int getA4() {
        return a4;
    }

    public String getA5() {
        return a5;
    }

    public String getA6() {
        return a6;
    }

    public int getA7() {
        return a7;
    }

    public int getA8() {
        return a8;
    }

    /**
     * h, j and n are the only fields with setters; every other field changes only through
     * reflection, such as Gson.
     */
    public void setH(String h) {
        this.h = h;
    }

    public void setJ(int j) {
        this.j = j;
    }

    public void setN(boolean n) {
        this.n = n;
    }

    /** The owner's gender as the same-gender check reads it. */
    public String getLocal1() {
        return local1;
    }

    public String getDynamicId() {
        return a;
    }

    public int getType() {
        return b;
    }

    public List<String> getMediaList() {
        return d;
    }

    public String getNickName() {
        return l;
    }

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the whole object as one JSON string built by a new Gson instance; flags are ignored.
     * With Gson's default settings, null fields are left out and come back null, while numbers and
     * booleans are always written, zeros included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PersonaDynamicRespond> CREATOR = new Creator<PersonaDynamicRespond>() {
        @Override
        public PersonaDynamicRespond createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel and lets Gson rebuild the object.
            // The class has no no-arg constructor, so Gson allocates the instance without running
            // the 35-argument one, and any key missing from the JSON leaves its field at 0, false
            // or null.
            return new Gson().fromJson(in.readString(), PersonaDynamicRespond.class);
        }

        @Override
        public PersonaDynamicRespond[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects;
            // the caller fills the elements.
            return new PersonaDynamicRespond[size];
        }
    };

    @Override
    public String toString() {
        // Prints only seven fields, with e placed before d, so log output leaves out the other 29.
        return "PersonaDynamicRespond{a=" + a + ", b=" + b + ", e=" + e + ", d=" + d + ", h=" + h + ", j=" + j + ", n=" + n + "}";
    }
}
