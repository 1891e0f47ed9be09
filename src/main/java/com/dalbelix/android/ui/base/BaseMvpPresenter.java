/*
 * Base for presenters that reach their view only through an interface proxy. create reads the
 * presenter class from the view's generic superclass, instantiates it and calls attachView, which
 * keeps the view in a weak reference and builds the proxy. Calls through getPView reach the real
 * view while it is still attached and reachable, and return null without acting after detachView
 * or collection. The lifecycle hooks are empty for subclasses to override.
 */
package com.dalbelix.android.ui.base;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

public abstract class BaseMvpPresenter<V extends BaseMvpView>{
    private WeakReference<V> viewRef;
    public final String TAG = this.getClass().getName();
    private V mProxyView;

    /**
     * 由view所在类的泛型参数P创建presenter并绑定view，没有泛型参数时返回null
     */
    public static <V extends BaseMvpView, P extends BaseMvpPresenter<V>> P create(Object view) {
        Type type = view.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            // Takes the second type argument: a view extending Base<ILoginView, LoginPresenter>
            // yields LoginPresenter, which needs an accessible no-argument constructor.
            P presenter = ((Class<P>) ((ParameterizedType) type).getActualTypeArguments()[1]).newInstance();
            presenter.attachView((V) view);
            return presenter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 初始化ui接口
     */
    public void attachView(V view){
        viewRef = new WeakReference<V>(view);
       // getInterfaces lists only interfaces the concrete class itself declares, so interfaces
       // declared only on a superclass are absent from the proxy.
       mProxyView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(), view.getClass().getInterfaces(), new ViewHandler());
    }

    public void detachView(){
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    private V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * 获取View 代理接口 为代理接口耗时操作时需要在activity销毁后不抛出异常而做的接口代理
     */
    public V getPView() {
        return mProxyView;
    }

    protected boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }


    public  void onStart(){}
    public  void onResume(){}
    public  void onPause(){}
    public  void onStop(){}
    public  void onDestroy(){}
    public  void onCreated(){}
    public void finish(){
        if(getPView().getMvpActivity() != null) {
            getPView().getMvpActivity().finish();
        }
    }

    public class ViewHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (isViewAttached()) {
                return method.invoke(getView(), args);
            }
            return null;
        }
    }
}
