/*
 * Routes an activity result back to the fragment that asked for it, including that fragment's
 * nested children. onActivityResult takes the fragment's position from the upper 16 bits of the
 * request code and finds that fragment in the support manager. dispatchActivityResult then passes
 * the lower 16 bits to it and recursively to each child fragment. Results whose upper bits are
 * zero, or whose index finds no fragment, are not delivered anywhere, and super.onActivityResult
 * is not called.
 */
package com.calvator.milevik.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class BaseFragmentActiviy extends BaseActivity {

    private void dispatchActivityResult(Fragment fragment, int requestCode,
                                        int resultCode, Intent data) {
        // Only the low 16 bits go through; for request code 0x00020005 each fragment receives 5.
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> childFragments = fragment.getChildFragmentManager()
                .getFragments();
        if (childFragments != null) {
            // Every non-null child gets the same result, not only the one that made the request.
            for (Fragment child : childFragments) {
                if (child != null) {
                    dispatchActivityResult(child, requestCode, resultCode, data);
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager fm = getSupportFragmentManager();
        // Fragment index is stored in the upper 16 bits of requestCode
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            // An index outside the list, or a null list, ends here without delivery.
            if (fm.getFragments() == null || index < 0
                    || index >= fm.getFragments().size()) {
                String message = "Activity result fragment index out of range: 0x" + Integer.toHexString(requestCode);
            } else {
                Fragment frag = fm.getFragments().get(index);
                if (frag == null) {
                    String message = "Activity result no fragment exists for index: 0x" + Integer.toHexString(requestCode);
                } else {
                    dispatchActivityResult(frag, requestCode, resultCode, data);
                }
            }
        }

    }
}
