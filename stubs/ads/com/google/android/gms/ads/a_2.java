// Stand-in for the mobile ads library's ad listener: a() is told that an ad closed, a(int) that
// one failed to load with the given code. Both do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }
}
