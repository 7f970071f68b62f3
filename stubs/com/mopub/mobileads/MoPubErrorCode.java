// Stand-in for the MoPub SDK's MoPubErrorCode (an ad service, not rebuilt here); the stand-in
// never fails, so it names no code.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
