package com.chad.library.adapter.base.entity;

/**
 * Replacement for BaseRecyclerViewAdapterHelper 2.x, which no registry serves: a list item that
 * says which of the adapter's item layouts it takes.
 */
public interface MultiItemEntity {
    int getItemType();
}
