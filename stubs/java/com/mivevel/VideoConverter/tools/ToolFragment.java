// Stand-in for the tool screens (modes 1 to 6), which are not in this part of the program: it shows
// the mode and the media, or the text, that it was given.
package com.mivevel.VideoConverter.tools;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.VideoConverter.Utils.AppUtils;

public class ToolFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        TextView text = new TextView(getContext());
        text.setText("Mode " + AppUtils.mode + "\nvideo: " + arguments.getString("video")
                + "\nimages: " + arguments.getStringArrayList("images")
                + "\ntext: " + arguments.getString("text"));
        return text;
    }
}
