/*
 * Stand-in for the support library's Fragment under its shrunk names, as a thin layer on
 * android.app.Fragment: a(Bundle) is onCreate, a(LayoutInflater, ViewGroup, Bundle) is
 * onCreateView, g() / g(Bundle) get and set the arguments, h() is the hosting activity.
 */
package android.support.v4.a;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class u extends Fragment {
    public void a(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public final Bundle g() {
        return getArguments();
    }

    public final void g(Bundle arguments) {
        setArguments(arguments);
    }

    public final Activity h() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }
}
