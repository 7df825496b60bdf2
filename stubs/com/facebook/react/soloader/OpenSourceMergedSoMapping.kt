// Stand-in for React Native's merged native-library mapping: no native library loads here.
package com.facebook.react.soloader

object OpenSourceMergedSoMapping
