/*
 * Lets a chooser host show the current folder name and expose its layout and context.
 */
package com.pelrolin.afiledialog;

import android.content.Context;
import android.widget.RelativeLayout;

interface FileChooser {

    public void setCurrentFolderName(final String currentFolderName);

    public RelativeLayout getRootLayout();

    public Context getContext();
}
