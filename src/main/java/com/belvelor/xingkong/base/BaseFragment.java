/*
 * Turns lifecycle calls, show and hide changes and pager visibility hints into one visible or
 * invisible state, kept in mVisibleToUser. Every source goes through dispatchUserVisible, which
 * drops repeats and refuses to become visible under an invisible BaseFragment parent. On the first
 * visibility of each created view it calls onFirstUserVisible, and so initData. It passes the
 * change on to visible child BaseFragments. The presenter is created with the view, attached in
 * onActivityCreated and detached in onDestroy.
 */
package com.belvelor.xingkong.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * <pre>
 *
 *     desc   : Fragment基类
 *              fragment可见和不可见生命周期改变逻辑
 *
 * </pre>
 */

public abstract class BaseFragment<V, P extends BasePresenter<V>>
        extends com.trello.rxlifecycle2.components.support.RxFragment {

    protected P mPresenter;
    public Activity mActivity;
    public Context mContext;
    protected View mRootView;
    /**
     * Reset to true in onDestroyView, so a recreated view triggers onFirstUserVisible and initData
     * again.
     */
    private boolean mFirstLoad = true;
    /**
     * Hints that arrive before the view exists are ignored here; onActivityCreated dispatches the
     * state once the view is ready.
     */
    private boolean mViewCreated = false;
    private boolean mVisibleToUser = false;
    private Handler mHandler;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    /**
     * 第一次用户可见时由 onFirstUserVisible 调用
     */
    protected void initData() {

    }

    /**
     * 在 onViewCreated 中调用
     */
    protected void initView() {

    }

    /**
     * 第一次用户可见时会被调用
     */
    public void onFirstUserVisible() {
        initData();
    }

    /**
     * 用户可见时会被调用
     */
    public void onVisible() {

    }

    /**
     * 不可见时会被调用
     */
    public void onInvisible() {

    }

    /**
     * 用户可见时调用
     *
     * @param isVisibleToUser 是否为第一次可见
     */
    public void onVisibleChanged(boolean isVisibleToUser) {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    protected void init(View inflateView) {
        mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        mViewCreated = true;

        // The first visibility comes from here, because onResume only dispatches once mFirstLoad
        // is false.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisible(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is kept and returned again on later calls, so the layout and the presenter are
        // created only once per fragment instance.
        if (mRootView == null) {
            mContext = getActivity();
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mPresenter = createPresenter();
        }

        return mRootView;
    }

    @Override
    public void onDestroy() {

        if (mPresenter != null) {
            mPresenter.detachView();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mFirstLoad = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchUserVisible(false);
        } else {
            dispatchUserVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVisibleToUser && getUserVisibleHint()) {
            dispatchUserVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mFirstLoad) {
            if (!isHidden() && !mVisibleToUser && getUserVisibleHint()) {
                dispatchUserVisible(true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mViewCreated) {
            if (isVisibleToUser && !mVisibleToUser) {
                dispatchUserVisible(true);
            } else if (!isVisibleToUser && mVisibleToUser) {
                dispatchUserVisible(false);
            }
        }
    }

    /**
     * Only children that are added, shown and hinted visible are notified; hidden children keep
     * their own state.
     */
    final void dispatchVisibleToChildren(boolean visibleToUser) {
        if (!isAdded()) {
            return;
        }
        List<Fragment> childFragments = getChildFragmentManager().getFragments();

        if (!childFragments.isEmpty()) {
            for (Fragment child : childFragments) {
                if (child instanceof BaseFragment) {
                    if (child.isAdded() && !child.isHidden() && child.getUserVisibleHint()) {
                        ((BaseFragment) child).dispatchUserVisible(visibleToUser);
                    }
                }
            }
        }
    }

    private void dispatchUserVisible(boolean visibleToUser) {
        // A child stays invisible while its BaseFragment parent is invisible; the parent reaches
        // it later through dispatchVisibleToChildren.
        if (visibleToUser && hasInvisibleParent()) {
            return;
        }
        // Repeated reports of the same state are dropped, so onVisible and onInvisible do not fire
        // twice when several lifecycle paths report one change.
        if (mVisibleToUser == visibleToUser) {
            return;
        }
        mVisibleToUser = visibleToUser;
        if (visibleToUser) {
            if (!isAdded()) {
                return;
            }
            if (mFirstLoad) {
                onFirstUserVisible();
                onVisibleChanged(true);
                mFirstLoad = false;
            } else {
                onVisibleChanged(false);
            }
            onVisible();
            // Becoming visible reaches children on a later main-thread message, while becoming
            // invisible reaches them at once in the else branch.
            postDispatchVisible();
        } else {
            dispatchVisibleToChildren(false);
            onInvisible();
        }
    }

    private void postDispatchVisible() {
        getHandler().post(new VisibleDispatchRunnable(this));
    }

    private boolean hasInvisibleParent() {
        Fragment parentFragment = getParentFragment();

        if (parentFragment instanceof BaseFragment) {
            return !((BaseFragment) parentFragment).isVisibleToUser();
        }
        return false;
    }

    private boolean isVisibleToUser() {
        return mVisibleToUser;
    }

    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }
}
