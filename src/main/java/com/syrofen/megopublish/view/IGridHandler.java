package com.syrofen.megopublish.view;

/**
 * A screen whose list can switch between list (0), grid (1) and small list (2).
 */
public interface IGridHandler {

    void gridButtonClicked(boolean value);

    void gridButtonClicked(int gridSize);
}
