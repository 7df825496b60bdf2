// Stand-in for the PackageList that React Native's Gradle autolinking generates in a real build:
// no library here is autolinked, so it holds no packages.
package com.facebook.react;

import java.util.ArrayList;

public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {}

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>();
  }
}
