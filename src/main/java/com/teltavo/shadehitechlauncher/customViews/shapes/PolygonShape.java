package com.teltavo.shadehitechlauncher.customViews.shapes;

import android.graphics.Path;

public class PolygonShape {


    private Path path = new Path();

    /**
     * Vertices start at angle 0, which is (centerX + radius, centerY), and step by 2π/numSides.
     * With y pointing down they run clockwise. numSides below 3 encloses no area.
     */
    public void buildPolygon(float centerX, float centerY, float radius, int numSides) {
        // calculate the angle between each side
        double angleIncrement = 2 * Math.PI / numSides;

        // start at the right-most point of the polygon
        path.reset();
        path.moveTo((float) (centerX + radius * Math.cos(0)), (float) (centerY + radius * Math.sin(0)));

        // loop through each side of the polygon, adding a line from the previous point to the next point
        for (int i = 1; i < numSides; i++) {
            double angle = i * angleIncrement;
            path.lineTo((float) (centerX + radius * Math.cos(angle)), (float) (centerY + radius * Math.sin(angle)));
        }

        // close the path to complete the polygon
        path.close();
    }


    // getter for the polygon path
    public Path getPath() {
        // Returns the same Path instance, so the next buildPolygon resets what callers hold.
        return path;
    }
}
