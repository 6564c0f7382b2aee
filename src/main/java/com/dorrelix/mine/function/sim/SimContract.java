package com.dorrelix.mine.function.sim;

import com.dorrelix.mine.bean.Sim;

import java.util.List;

/** The simple list screen: its presenter gives the view the list when started. */
public interface SimContract {
    interface View {
        void setSimList(List<Sim> simList);

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void start();
    }
}
