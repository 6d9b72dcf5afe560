/*
 * Empty abstract base type whose instances LifecycleHookFragmentActivity keeps in its hooks list.
 */
package com.ixtevo.android.extlib.android.ui.lifecycle;

public abstract class LifecycleHook {
}
