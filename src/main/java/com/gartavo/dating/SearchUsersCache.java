/*
 * Keeps a private copy of a search result list and the index of the last selected user, with
 * setters that return the cache for chaining. IUsersCacheHolder lets an owner store and hand over
 * one cache.
 */
package com.gartavo.dating;

import com.gartavo.api.fatwood.responses.User;

import java.util.ArrayList;
import java.util.List;

public class SearchUsersCache {

    private List<User> mUsers = new ArrayList<>();

    private int mLastSelectedUser;

    /**
     * Copies the given list into the cache, replacing the old contents. A null list makes addAll
     * throw.
     */
    public SearchUsersCache setUsers(List<User> users) {
        mUsers.clear();
        mUsers.addAll(users);
        return this;
    }

    public SearchUsersCache setLastSelectedUser(int lastSelectedUser) {
        mLastSelectedUser = lastSelectedUser;
        return this;
    }

    public int getLastSelectedUser() {
        return mLastSelectedUser;
    }

    public List<User> getUsers() {
        // Returns a new list each time, so changes by the caller do not touch the cache.
        ArrayList<User> result = new ArrayList<>();
        result.addAll(mUsers);
        return result;
    }

    public interface IUsersCacheHolder {
        SearchUsersCache getUsersCache();

        void setUsersCache(SearchUsersCache search);
    }

}
