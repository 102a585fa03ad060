// Stand-in for the vendor kit's com.grepix.gikit.GIKitListener: answer of GIKit.chkJsn.
package com.grepix.gikit;

public interface GIKitListener {
    void success(Object object);

    void error(Object object);
}
