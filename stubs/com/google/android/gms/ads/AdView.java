// Stand-in for the ads service's view, which no registry here serves. Home only declares a field
// of this type, so the stand-in holds nothing.
package com.google.android.gms.ads;

public class AdView {
}
