// Stand-in for the Gensee SDK's UserInfo: a user in a live room (the app reads nothing from it).
package com.gensee.entity;

public class UserInfo {
}
