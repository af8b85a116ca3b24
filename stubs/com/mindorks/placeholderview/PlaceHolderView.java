// Stand-in for the mindorks PlaceHolderView library (no registry serves it): a RecyclerView whose items are
// plain objects. Each item's class names its layout with @Layout; @View fields get the views of that layout,
// @Position fields the item's position, @Click methods run on a click of the named views, and @Resolve methods run
// once the item is bound.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Position;
import com.mindorks.placeholderview.annotations.Resolve;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PlaceHolderView extends RecyclerView {

    private final List<Object> resolvers = new ArrayList<>();
    private final Adapter<ViewHolder> viewAdapter = new Adapter<ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return layoutOf(resolvers.get(position).getClass());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layout) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            bind(resolvers.get(position), holder.itemView, position);
        }

        @Override
        public int getItemCount() {
            return resolvers.size();
        }
    };

    public PlaceHolderView(Context context) {
        this(context, null);
    }

    public PlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(viewAdapter);
    }

    public PlaceHolderView addView(Object resolver) {
        resolvers.add(resolver);
        viewAdapter.notifyItemInserted(resolvers.size() - 1);
        return this;
    }

    @Override
    public void removeAllViews() {
        resolvers.clear();
        viewAdapter.notifyDataSetChanged();
    }

    public void refresh() {
        viewAdapter.notifyDataSetChanged();
    }

    public Adapter<ViewHolder> getViewAdapter() {
        return viewAdapter;
    }

    public List<Object> getAllViewResolvers() {
        return resolvers;
    }

    public Object getViewResolverAtPosition(int position) {
        return resolvers.get(position);
    }

    private static int layoutOf(Class<?> type) {
        Layout layout = type.getAnnotation(Layout.class);
        if (layout != null) {
            return layout.value();
        }
        throw new IllegalArgumentException(type.getName() + " has no @Layout");
    }

    private static void bind(Object resolver, android.view.View itemView, int position) {
        try {
            for (Class<?> type = resolver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    field.setAccessible(true);
                    com.mindorks.placeholderview.annotations.View view = field.getAnnotation(com.mindorks.placeholderview.annotations.View.class);
                    if (view != null) {
                        field.set(resolver, itemView.findViewById(view.value()));
                    } else if (field.isAnnotationPresent(Position.class)) {
                        field.setInt(resolver, position);
                    }
                }
            }
            List<Method> resolves = new ArrayList<>();
            for (Method method : resolver.getClass().getDeclaredMethods()) {
                method.setAccessible(true);
                Click click = method.getAnnotation(Click.class);
                for (int id : click != null ? click.value() : new int[0]) {
                    android.view.View view = itemView.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(v -> invoke(method, resolver));
                    }
                }
                if (method.isAnnotationPresent(Resolve.class)) {
                    resolves.add(method);
                }
            }
            for (Method method : resolves) {
                invoke(method, resolver);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void invoke(Method method, Object resolver) {
        try {
            method.invoke(resolver);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }
}
