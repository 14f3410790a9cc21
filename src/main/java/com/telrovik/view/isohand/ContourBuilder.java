/*
 * Builds filled contour bands from a grid of samples using marching squares. generateContours sets
 * the cell size from bounds. Then, for each adjacent pair of thresholds, it sorts every grid node
 * into class 0 (below), 1 (inside) or 2 (above) and passes the raw grid and that class grid to
 * traceBand. traceBand visits each cell, turns its four corner classes into a string key and adds
 * one or more rings for that key to a Polygon, placing each edge crossing by linear interpolation
 * of the raw corner values. traceBand reads cellWidth and cellHeight but only generateContours
 * sets them; before any such call both are 0, so every interpolated point falls on the corner it
 * is measured from.
 */
package com.telrovik.view.isohand;

public class ContourBuilder {
    /**
     * Replaced by the array given to generateContours, which also passes it to each band's
     * ScanGrid; the 50 by 50 starting array is held only until the first such call.
     */
    private float[][] buffer = new float[50][50];
    /**
     * Horizontal size of one cell, set by generateContours to bounds.left / (grid.width - 1);
     * traceBand scales every crossing on a top or bottom edge by it.
     */
    private float cellWidth;
    /**
     * Vertical size of one cell, set by generateContours to bounds.top / (grid.height - 1);
     * traceBand scales every crossing on a left or right edge by it.
     */
    private float cellHeight;

    /**
     * Encodes a cell's four node classes as a four-digit string in the order top-left, top-right,
     * bottom-right, bottom-left, the same order every case label in traceBand uses; classes 2, 2,
     * 2, 1 give "2221".
     */
    private String cellCaseKey(ScanGrid grid, int col, int row) {
        // The leading empty string makes each + a concatenation. Without it the four ints would be
        // added into one number, and patterns such as 1,0,0,0 and 0,1,0,0 would give the same key.
        // The int cast truncates each float, so the 0, 1 and 2 written by generateContours pass
        // through unchanged.
        return "" + ((int) grid.get(col, row)) + ((int) grid.get(col + 1, row)) + ((int) grid.get(col + 1, row + 1)) + ((int) grid.get(col, row + 1));
    }

    /**
     * Builds the polygon of the band between thresholds[band] and thresholds[band + 1]
     * with marching squares. bandGrid holds the class of every grid node:
     * 0 below the band, 1 inside it, 2 above it.
     */
    public Polygon traceBand(ScanGrid grid, float[] thresholds, Bounds bounds, ScanGrid bandGrid, int band) {
        // Every cell adds its own rings to this single polygon, and nothing here joins rings
        // across cells; a grid with fewer than two rows or columns returns it with no rings.
        Polygon polygon = new Polygon();
        Point tl, tr, br, bl;
        // bounds.top gives the vertical span and bounds.left the horizontal span, while
        // bounds.bottom and bounds.right give the starting y and x below. generateContours derives
        // cellHeight and cellWidth from the same two spans, so corner spacing and crossing offsets
        // use one scale.
        float _bandWidth = bounds.top;
        float _bandHeight = bounds.left;
        float leftPoint;
        float rightPoint;
        float topPoint;
        float bottomPoint;

        // Loops over cells, not nodes: each cell also reads the row and column after it, so a grid
        // of height h has h - 1 rows of cells and the last node row is never a cell's top.
        for (int row = 0; row < grid.height - 1; row++) {
            // y of the cell's upper node row, linear in row. With bounds.bottom 0, bounds.top 30
            // and height 4, node rows 0 to 3 map to 0, 10, 20 and 30, so y grows as row grows.
            topPoint = bounds.bottom + row / (float) (grid.height - 1) * _bandWidth;
            // Dividing (row + 1) by (height - 1) puts the last node row at exactly bounds.bottom +
            // bounds.top.
            bottomPoint = bounds.bottom + (row + 1) / (float) (grid.height - 1) * _bandWidth;
            for (int col = 0; col < grid.width - 1; col++) {
                // x of the cell's left node column. With bounds.right 100, bounds.left 40 and
                // width 5, columns 0 to 4 map to 100, 110, 120, 130 and 140.
                leftPoint = bounds.right + col / (float) (grid.width - 1) * _bandHeight;
                rightPoint = bounds.right + (col + 1) / (float) (grid.width - 1) * _bandHeight;
                // The four corner points are built for every cell, including cells whose key adds
                // nothing; rings reuse these objects wherever a corner itself is a vertex.
                tl = new Point(leftPoint, topPoint);
                tr = new Point(rightPoint, topPoint);
                br = new Point(rightPoint, bottomPoint);
                bl = new Point(leftPoint, bottomPoint);
                // Raw sample values, not classes: the cases use them to place crossings, while
                // bandGrid only chooses the case.
                float topLeft = grid.get(col, row);
                float topRight = grid.get(col + 1, row);
                float bottomRight = grid.get(col + 1, row + 1);
                float bottomLeft = grid.get(col, row + 1);

                // Each key digit is a corner class, so there are 81 possible keys. Every key
                // except 0000 and 2222 has its own case below, grouped by the shape the band takes
                // inside the cell.
                switch (cellCaseKey(bandGrid, col, row)) {
                    // whole cell inside the band
                    case "1111":
                        // All four corners are in the band, so the ring is the whole cell, with
                        // corners in the same order as the key.
                        polygon.addRing(new Point[]{tl, tr, br, bl});
                        break;

                    // single triangles
                    case "2221":
                        // Only bl is in the band, so the ring is the triangle at bl cut off by the
                        // upper threshold on the bottom and left edges. A crossing is its start
                        // corner plus (threshold - start value) / (end value - start value) times
                        // the edge length. For example, bottomLeft 4, bottomRight 12, upper 8 and
                        // cellWidth 10 give a fraction of 0.5, so the point sits 5 to the right of
                        // bl. bl is below upper and br is at or above it, so the fraction lies in
                        // (0, 1].
                        polygon.addRing(new Point[]{
                                new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                bl,
                                new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "2212":
                        // Only br is in the band: a triangle at br with the upper-threshold
                        // crossings measured from br, upward along the right edge and leftward
                        // along the bottom edge.
                        polygon.addRing(new Point[]{
                                new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                br,
                                new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y)});
                        break;

                    case "2122":
                        // Only tr is in the band: a triangle at tr with the upper-threshold
                        // crossings measured from tr, leftward along the top edge and downward
                        // along the right edge.
                        polygon.addRing(new Point[]{
                                new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                tr,
                                new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight)});
                        break;

                    case "1222":
                        // Only tl is in the band: a triangle at tl with the upper-threshold
                        // crossings measured from tl, rightward along the top edge and downward
                        // along the left edge.
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "0001":
                        // Only bl is in the band and the other corners are below it, so the lower
                        // threshold thresholds[band] cuts the triangle. For example, topLeft 2,
                        // bottomLeft 6, lower 5 and cellHeight 8 give (5 - 2) / (6 - 2) = 0.75, so
                        // the left crossing sits 6 below tl.
                        polygon.addRing(new Point[]{
                                new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                bl,
                                new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "0010":
                        // Only br is in the band and the rest are below: the lower threshold
                        // crosses the right edge (measured down from tr) and the bottom edge
                        // (measured right from bl).
                        polygon.addRing(new Point[]{
                                new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                br,
                                new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y)});
                        break;

                    case "0100":
                        // Only tr is in the band and the rest are below: the lower threshold
                        // crosses the top edge (measured from tl) and the right edge (measured up
                        // from br).
                        polygon.addRing(new Point[]{
                                new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tr.y),
                                tr,
                                new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight)});
                        break;

                    case "1000":
                        // Only tl is in the band and the rest are below: the lower threshold
                        // crosses the top edge (measured left from tr) and the left edge (measured
                        // up from bl).
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    // band crosses the cell as a strip between two edges
                    case "2220":
                        // bl is below the band and the other three corners are above it, so the
                        // band is a strip across the bl corner. Both thresholds cross the bottom
                        // and left edges, and the ring runs upper, lower on the bottom edge, then
                        // lower, upper on the left edge.
                        polygon.addRing(new Point[]{
                                new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight),
                                new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "2202":
                        // br is below and the rest above: a strip across the br corner, with both
                        // thresholds on the right edge (measured up from br) and the bottom edge
                        // (measured left from br).
                        polygon.addRing(new Point[]{
                                new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, br.y),
                                new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, br.y)});
                        break;

                    case "2022":
                        // tr is below and the rest above: a strip across the tr corner, with both
                        // thresholds on the top edge (measured left from tr) and the right edge
                        // (measured down from tr).
                        polygon.addRing(new Point[]{
                                new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tr.y),
                                new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tr.y),
                                new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight)});
                        break;

                    // tl is below and the rest above: a strip across the tl corner, with both
                    // thresholds on the top and left edges, each measured from tl.
                    case "0222":
                        polygon.addRing(new Point[]{
                                new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight),
                                new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "0002":
                        // bl is above and the rest below: a strip across the bl corner. bl.x is
                        // used for the left edge and equals tl.x, since both come from leftPoint.
                        polygon.addRing(new Point[]{
                                new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                new Point(bl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight),
                                new Point(bl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "0020":
                        // br is above and the rest below: a strip across the br corner. br.x
                        // equals tr.x and br.y equals bl.y, so these points lie on the right and
                        // bottom edges.
                        polygon.addRing(new Point[]{
                                new Point(br.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(br.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, br.y),
                                new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, br.y)});
                        break;

                    case "0200":
                        // tr is above and the rest below: a strip across the tr corner on the top
                        // edge (measured from tl) and the right edge (measured up from br).
                        polygon.addRing(new Point[]{
                                new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tr.y),
                                new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tr.y),
                                new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight)});
                        break;

                    // tl is above and the rest below: a strip across the tl corner on the top edge
                    // (measured from tr) and the left edge (measured up from bl).
                    case "2000":
                        polygon.addRing(new Point[]{
                                new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight),
                                new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "2200":
                        // The top corners are above and the bottom corners below, so the band is a
                        // horizontal strip whose four points lie on the right and left edges, each
                        // measured up from the bottom corner.
                        polygon.addRing(new Point[]{
                                new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight),
                                new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "2002":
                        // The left corners are above and the right corners below, so the band is a
                        // vertical strip whose four points lie on the top and bottom edges, each
                        // measured leftward from the right corner.
                        polygon.addRing(new Point[]{
                                new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y)});
                        break;

                    case "0022":
                        // The bottom corners are above and the top corners below: a horizontal
                        // strip whose points lie on the right and left edges, measured down from
                        // the top corner.
                        polygon.addRing(new Point[]{
                                new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight),
                                new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "0220":
                        // The right corners are above and the left corners below: a vertical strip
                        // whose points lie on the top and bottom edges, measured rightward from
                        // the left corner.
                        polygon.addRing(new Point[]{
                                new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y)});
                        break;

                    // one edge of the cell inside the band
                    case "0011":
                        // The bottom edge is in the band and the top corners are below it, so the
                        // ring keeps br and bl and closes along the lower-threshold crossings on
                        // the right and left edges.
                        polygon.addRing(new Point[]{
                                new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                br,
                                bl,
                                new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "0110":
                        // The right edge is in the band and the left corners are below: the ring
                        // keeps tr and br and closes along the lower-threshold crossings on the
                        // top and bottom edges.
                        polygon.addRing(new Point[]{
                                new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                tr,
                                br,
                                new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y)});
                        break;

                    case "1100":
                        // The top edge is in the band and the bottom corners are below: the ring
                        // keeps tl and tr, with lower-threshold crossings on the right and left
                        // edges measured up from the bottom corners.
                        polygon.addRing(new Point[]{
                                tl,
                                tr,
                                new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "1001":
                        // The left edge is in the band and the right corners are below: the ring
                        // keeps tl and bl, with lower-threshold crossings on the top and bottom
                        // edges measured leftward from the right corners.
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                bl});
                        break;

                    case "2211":
                        // The bottom edge is in the band and the top corners are above it, so the
                        // upper threshold cuts the right and left edges.
                        polygon.addRing(new Point[]{
                                new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                br,
                                bl,
                                new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "2112":
                        // The right edge is in the band and the left corners are above: the upper
                        // threshold cuts the top and bottom edges.
                        polygon.addRing(new Point[]{
                                new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                tr,
                                br,
                                new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y)});
                        break;

                    case "1122":
                        // The top edge is in the band and the bottom corners are above: the upper
                        // threshold cuts the right and left edges, measured down from the top
                        // corners.
                        polygon.addRing(new Point[]{
                                tl,
                                tr,
                                new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "1221":
                        // The left edge is in the band and the right corners are above: the upper
                        // threshold cuts the top and bottom edges, measured rightward from the
                        // left corners.
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                bl});
                        break;

                    // pentagons
                    case "1211":
                        // Every corner except tr is in the band and tr is above, so the ring is
                        // the cell minus the triangle at tr that lies beyond the upper threshold.
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                br,
                                bl});
                        break;

                    case "2111":
                        // The cell minus the triangle at tl that lies above the upper threshold;
                        // the ring starts at the top-edge crossing and ends at the left-edge
                        // crossing.
                        polygon.addRing(new Point[]{
                                new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                tr,
                                br,
                                bl,
                                new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "1112":
                        // The cell minus the triangle at bl that lies above the upper threshold.
                        polygon.addRing(new Point[]{
                                tl,
                                tr,
                                br,
                                new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "1121":
                        // The cell minus the triangle at br that lies above the upper threshold.
                        polygon.addRing(new Point[]{
                                tl,
                                tr,
                                new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                bl});
                        break;

                    case "1011":
                        // The cell minus the triangle at tr that lies below the lower threshold.
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                br,
                                bl});
                        break;

                    case "0111":
                        // The cell minus the triangle at tl that lies below the lower threshold.
                        polygon.addRing(new Point[]{
                                new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                tr,
                                br,
                                bl,
                                new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "1110":
                        // The cell minus the triangle at bl that lies below the lower threshold.
                        polygon.addRing(new Point[]{
                                tl,
                                tr,
                                br,
                                new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "1101":
                        // The cell minus the triangle at br that lies below the lower threshold.
                        polygon.addRing(new Point[]{
                                tl,
                                tr,
                                new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                bl});
                        break;

                    case "1200":
                        // tl is in, tr above, br and bl below. The right edge runs from above to
                        // below, so it holds both crossings, upper nearer tr and lower nearer br;
                        // the bottom edge is entirely below and adds no point.
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "0120":
                        // tr is in, tl and bl below, br above. The bottom edge runs from below to
                        // above, so both thresholds cross it, and the top edge adds only a lower
                        // crossing.
                        polygon.addRing(new Point[]{
                                new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                tr,
                                new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y)});
                        break;

                    case "0012":
                        // br is in, tl and tr below, bl above. Both thresholds cross the left
                        // edge, the right edge has only the lower one, and the bottom edge has
                        // only the upper one.
                        polygon.addRing(new Point[]{
                                new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                br,
                                new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight),
                                new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "2001":
                        // bl is in, tl above, tr and br below. Both thresholds cross the top edge,
                        // which runs from above to below; the bottom edge has the lower crossing
                        // and the left edge the upper one.
                        polygon.addRing(new Point[]{
                                new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                bl,
                                new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "1022":
                        // tl is in, tr below, br and bl above. Both thresholds cross the right
                        // edge; the top edge has the lower crossing and the left edge the upper
                        // one.
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "2102":
                        // tr is in, tl and bl above, br below. Both thresholds cross the bottom
                        // edge, which runs from below to above; the top edge has the upper
                        // crossing and the right edge the lower one.
                        polygon.addRing(new Point[]{
                                new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                tr,
                                new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y)});
                        break;

                    case "2210":
                        // br is in, tl and tr above, bl below. Both thresholds cross the left
                        // edge; the right edge has the upper crossing and the bottom edge the
                        // lower one.
                        polygon.addRing(new Point[]{
                                new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                br,
                                new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight),
                                new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "0221":
                        // bl is in, tl below, tr and br above. Both thresholds cross the top edge;
                        // the bottom edge has the upper crossing and the left edge the lower one.
                        polygon.addRing(new Point[]{
                                new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                bl,
                                new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "1002":
                        // tl is in, tr and br below, bl above. Both thresholds cross the bottom
                        // edge; the top edge has the lower crossing and the left edge the upper
                        // one.
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "2100":
                        // tr is in, tl above, br and bl below. Both thresholds cross the left
                        // edge; the top edge has the upper crossing and the right edge the lower
                        // one.
                        polygon.addRing(new Point[]{
                                new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                tr,
                                new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight),
                                new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "0210":
                        // br is in, tl and bl below, tr above. Both thresholds cross the top edge;
                        // the right edge has the upper crossing and the bottom edge the lower one.
                        polygon.addRing(new Point[]{
                                new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                br,
                                new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y)});
                        break;

                    case "0021":
                        // bl is in, tl and tr below, br above. Both thresholds cross the right
                        // edge; the bottom edge has the upper crossing and the left edge the lower
                        // one.
                        polygon.addRing(new Point[]{
                                new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                bl,
                                new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "1220":
                        // tl is in, tr and br above, bl below. Both thresholds cross the bottom
                        // edge; the top edge has the upper crossing and the left edge the lower
                        // one.
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "0122":
                        // tr is in, tl below, br and bl above. Both thresholds cross the left
                        // edge; the top edge has the lower crossing and the right edge the upper
                        // one.
                        polygon.addRing(new Point[]{
                                new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                tr,
                                new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight),
                                new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "2012":
                        // br is in, tl and bl above, tr below. Both thresholds cross the top edge;
                        // the right edge has the lower crossing and the bottom edge the upper one.
                        polygon.addRing(new Point[]{
                                new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                br,
                                new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y)});
                        break;

                    case "2201":
                        // bl is in, tl and tr above, br below. Both thresholds cross the right
                        // edge; the bottom edge has the lower crossing and the left edge the upper
                        // one.
                        polygon.addRing(new Point[]{
                                new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                bl,
                                new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    // hexagons
                    case "0211":
                        // The bottom corners are in, tl below and tr above. Both thresholds cross
                        // the top edge; the right edge has the upper crossing and the left edge
                        // the lower one, giving six vertices.
                        polygon.addRing(new Point[]{
                                new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                br,
                                bl,
                                new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "2110":
                        // The right corners are in, tl above and bl below. Both thresholds cross
                        // the left edge; the top edge has the upper crossing and the bottom edge
                        // the lower one.
                        polygon.addRing(new Point[]{
                                new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                tr,
                                br,
                                new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight),
                                new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "1102":
                        // The top corners are in, br below and bl above. Both thresholds cross the
                        // bottom edge; the right edge has the lower crossing and the left edge the
                        // upper one.
                        polygon.addRing(new Point[]{
                                tl,
                                tr,
                                new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "1021":
                        // The left corners are in, tr below and br above. Both thresholds cross
                        // the right edge; the top edge has the lower crossing and the bottom edge
                        // the upper one.
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                bl});
                        break;

                    case "2011":
                        // The bottom corners are in, tl above and tr below. Both thresholds cross
                        // the top edge; the right edge has the lower crossing and the left edge
                        // the upper one.
                        polygon.addRing(new Point[]{
                                new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                br,
                                bl,
                                new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "0112":
                        // The right corners are in, tl below and bl above. Both thresholds cross
                        // the left edge; the top edge has the lower crossing and the bottom edge
                        // the upper one.
                        polygon.addRing(new Point[]{
                                new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                tr,
                                br,
                                new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight),
                                new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "1120":
                        // The top corners are in, br above and bl below. Both thresholds cross the
                        // bottom edge; the right edge has the upper crossing and the left edge the
                        // lower one.
                        polygon.addRing(new Point[]{
                                tl,
                                tr,
                                new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "1201":
                        // The left corners are in, tr above and br below. Both thresholds cross
                        // the right edge; the top edge has the upper crossing and the bottom edge
                        // the lower one.
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                bl});
                        break;

                    case "2101":
                        // tr and bl, on one diagonal, are in; tl is above and br below. The four
                        // single crossings and the two band corners join into one six-point ring,
                        // and no centre value is tested.
                        polygon.addRing(new Point[]{
                                new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                tr,
                                new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                bl,
                                new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    case "0121":
                        // tr and bl are in; tl is below and br above. Lower crossings lie on the
                        // top and left edges, upper crossings on the right and bottom edges, all
                        // in one ring.
                        polygon.addRing(new Point[]{
                                new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                tr,
                                new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                bl,
                                new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "1012":
                        // tl and br are in; tr is below and bl above. Lower crossings lie on the
                        // top and right edges, upper crossings on the bottom and left edges.
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y),
                                new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight),
                                br,
                                new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y),
                                new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight)});
                        break;

                    case "1210":
                        // tl and br are in; tr is above and bl below. Upper crossings lie on the
                        // top and right edges, lower crossings on the bottom and left edges.
                        polygon.addRing(new Point[]{
                                tl,
                                new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y),
                                new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight),
                                br,
                                new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y),
                                new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight)});
                        break;

                    // saddles: the mean of the four corners decides how the crossings are joined
                    case "2020": {
                        // Opposite corners tl and br are above and tr and bl below, so every edge
                        // holds both crossings. The eight points are named by edge and threshold,
                        // so the three branches can connect them differently.
                        Point topHigh = new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y);
                        Point topLow = new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y);
                        Point rightLow = new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight);
                        Point rightHigh = new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight);
                        Point bottomHigh = new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y);
                        Point bottomLow = new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y);
                        Point leftLow = new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight);
                        Point leftHigh = new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight);
                        // The mean of the four corners stands for the cell centre. For example,
                        // corners 8, 0, 8, 0 average 4: with thresholds 2 and 6 the centre is in
                        // the band and one octagon links all the crossings, while with thresholds
                        // 5 and 7 the centre is below and the band splits into two strips.
                        float average = (topLeft + topRight + bottomRight + bottomLeft) / 4.0F;
                        // Centre below the band: the strips hug the two high corners, tl (top and
                        // left edges) and br (right and bottom edges).
                        if (average < thresholds[band]) {
                            polygon.addRing(new Point[]{topHigh, topLow, leftLow, leftHigh});
                            polygon.addRing(new Point[]{rightLow, rightHigh, bottomHigh, bottomLow});
                        } else if (average < thresholds[1 + band]) {
                            polygon.addRing(new Point[]{topHigh, topLow, rightLow, rightHigh, bottomHigh, bottomLow, leftLow, leftHigh});
                        } else {
                            // Centre above the band: the strips hug the two low corners instead,
                            // tr (top and right edges) and bl (bottom and left edges).
                            polygon.addRing(new Point[]{topHigh, topLow, rightLow, rightHigh});
                            polygon.addRing(new Point[]{bottomHigh, bottomLow, leftLow, leftHigh});
                        }
                        break;
                    }

                    case "0202": {
                        // Mirror of the saddle above: tl and br are below, tr and bl above, and
                        // each edge holds a low and a high crossing measured from the same corner
                        // as in the other cases.
                        Point topLow = new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y);
                        Point topHigh = new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y);
                        Point rightHigh = new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight);
                        Point rightLow = new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight);
                        Point bottomLow = new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y);
                        Point bottomHigh = new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y);
                        Point leftHigh = new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight);
                        Point leftLow = new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight);
                        float average = (topLeft + topRight + bottomRight + bottomLeft) / 4.0F;
                        // Centre below: one strip around tr on the top and right edges and one
                        // around bl on the bottom and left edges.
                        if (average < thresholds[band]) {
                            polygon.addRing(new Point[]{topLow, topHigh, rightHigh, rightLow});
                            polygon.addRing(new Point[]{bottomLow, bottomHigh, leftHigh, leftLow});
                        } else if (average < thresholds[1 + band]) {
                            // Centre inside the band: one octagon visits the crossings in order
                            // around the cell.
                            polygon.addRing(new Point[]{topLow, topHigh, rightHigh, rightLow, bottomLow, bottomHigh, leftHigh, leftLow});
                        } else {
                            // Centre above: the strips surround the low corners tl and br instead.
                            polygon.addRing(new Point[]{topLow, topHigh, leftHigh, leftLow});
                            polygon.addRing(new Point[]{rightHigh, rightLow, bottomLow, bottomHigh});
                        }
                        break;
                    }

                    case "0101": {
                        // tr and bl are in the band and the other two corners are below, so only
                        // the lower threshold crosses the edges and four points are enough.
                        Point topLow = new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y);
                        Point rightLow = new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight);
                        Point bottomLow = new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y);
                        Point leftLow = new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight);
                        // All four corners are below the upper threshold, so their mean is too,
                        // and only the lower threshold is tested. For example, tl 0, tr 6, br 0,
                        // bl 6 with lower 4 average 3, which gives two separate triangles at tr
                        // and bl; an average of 4 or more gives one hexagon joining them.
                        if ((topLeft + topRight + bottomRight + bottomLeft) / 4.0F < thresholds[band]) {
                            polygon.addRing(new Point[]{topLow, tr, rightLow});
                            polygon.addRing(new Point[]{bottomLow, bl, leftLow});
                        } else {
                            polygon.addRing(new Point[]{topLow, tr, rightLow, bottomLow, bl, leftLow});
                        }
                        break;
                    }

                    case "1010": {
                        // tl and br are in the band and tr and bl below; as in the case above,
                        // only lower-threshold crossings exist.
                        Point topLow = new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y);
                        Point rightLow = new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight);
                        Point bottomLow = new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y);
                        Point leftLow = new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight);
                        // Centre below the lower threshold: separate triangles at tl and br.
                        // Otherwise the two corners connect through the middle as one hexagon. The
                        // mean cannot reach the upper threshold because every corner lies below
                        // it.
                        if ((topLeft + topRight + bottomRight + bottomLeft) / 4.0F < thresholds[band]) {
                            polygon.addRing(new Point[]{tl, topLow, leftLow});
                            polygon.addRing(new Point[]{rightLow, br, bottomLow});
                        } else {
                            polygon.addRing(new Point[]{tl, topLow, rightLow, br, bottomLow, leftLow});
                        }
                        break;
                    }

                    case "2121": {
                        // tr and bl are in the band and tl and br above, so only upper-threshold
                        // crossings exist.
                        Point topHigh = new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y);
                        Point rightHigh = new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight);
                        Point bottomHigh = new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y);
                        Point leftHigh = new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight);
                        // Every corner is at or above the lower threshold, so the mean is too, and
                        // only the upper threshold is tested. A mean below it links tr and bl
                        // through the centre as one hexagon; otherwise the pieces are separate
                        // triangles at tr and bl.
                        if ((topLeft + topRight + bottomRight + bottomLeft) / 4.0F < thresholds[1 + band]) {
                            polygon.addRing(new Point[]{topHigh, tr, rightHigh, bottomHigh, bl, leftHigh});
                        } else {
                            polygon.addRing(new Point[]{topHigh, tr, rightHigh});
                            polygon.addRing(new Point[]{bottomHigh, bl, leftHigh});
                        }
                        break;
                    }

                    case "1212": {
                        // tl and br are in the band and tr and bl above; only upper-threshold
                        // crossings exist.
                        Point topHigh = new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y);
                        Point rightHigh = new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight);
                        Point bottomHigh = new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y);
                        Point leftHigh = new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight);
                        // Mean below upper: one hexagon through tl and br. Otherwise: separate
                        // triangles at tl and br cut by the upper threshold.
                        if ((topLeft + topRight + bottomRight + bottomLeft) / 4.0F < thresholds[1 + band]) {
                            polygon.addRing(new Point[]{tl, topHigh, rightHigh, br, bottomHigh, leftHigh});
                        } else {
                            polygon.addRing(new Point[]{tl, topHigh, leftHigh});
                            polygon.addRing(new Point[]{rightHigh, br, bottomHigh});
                        }
                        break;
                    }

                    case "2120": {
                        // tl and br are above, tr is in and bl is below. The bottom and left edges
                        // run from below to above and hold both crossings, while the top and right
                        // edges hold only upper ones.
                        Point topHigh = new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y);
                        Point rightHigh = new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight);
                        Point bottomHigh = new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y);
                        Point bottomLow = new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y);
                        Point leftLow = new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight);
                        Point leftHigh = new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight);
                        // Only the upper threshold is tested here. A mean below it gives one
                        // seven-point ring; otherwise the triangle at tr and the strip around bl
                        // are separate rings.
                        if ((topLeft + topRight + bottomRight + bottomLeft) / 4.0F < thresholds[1 + band]) {
                            polygon.addRing(new Point[]{topHigh, tr, rightHigh, bottomHigh, bottomLow, leftLow, leftHigh});
                        } else {
                            polygon.addRing(new Point[]{topHigh, tr, rightHigh});
                            polygon.addRing(new Point[]{bottomHigh, bottomLow, leftLow, leftHigh});
                        }
                        break;
                    }

                    case "2021": {
                        // tl and br are above, tr is below and bl is in; the top and right edges
                        // hold both crossings, while the bottom and left edges hold only upper
                        // ones.
                        Point topHigh = new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y);
                        Point topLow = new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y);
                        Point rightLow = new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight);
                        Point rightHigh = new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight);
                        Point bottomHigh = new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y);
                        Point leftHigh = new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight);
                        // Mean below upper: one seven-point ring through bl. Otherwise: a strip
                        // around tr and a separate triangle at bl.
                        if ((topLeft + topRight + bottomRight + bottomLeft) / 4.0F < thresholds[1 + band]) {
                            polygon.addRing(new Point[]{topHigh, topLow, rightLow, rightHigh, bottomHigh, bl, leftHigh});
                        } else {
                            polygon.addRing(new Point[]{topHigh, topLow, rightLow, rightHigh});
                            polygon.addRing(new Point[]{bottomHigh, bl, leftHigh});
                        }
                        break;
                    }

                    case "1202": {
                        // tr and bl are above, tl is in and br is below; the right and bottom
                        // edges hold both crossings, while the top and left edges hold only upper
                        // ones.
                        Point topHigh = new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y);
                        Point rightHigh = new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight);
                        Point rightLow = new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight);
                        Point bottomLow = new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y);
                        Point bottomHigh = new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y);
                        Point leftHigh = new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight);
                        // Mean below upper: one seven-point ring from tl. Otherwise: a triangle at
                        // tl and a separate strip around br.
                        if ((topLeft + topRight + bottomRight + bottomLeft) / 4.0F < thresholds[1 + band]) {
                            polygon.addRing(new Point[]{tl, topHigh, rightHigh, rightLow, bottomLow, bottomHigh, leftHigh});
                        } else {
                            polygon.addRing(new Point[]{tl, topHigh, leftHigh});
                            polygon.addRing(new Point[]{rightHigh, rightLow, bottomLow, bottomHigh});
                        }
                        break;
                    }

                    case "0212": {
                        // tr and bl are above, tl is below and br is in; the top and left edges
                        // hold both crossings, while the right and bottom edges hold only upper
                        // ones.
                        Point topLow = new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y);
                        Point topHigh = new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y);
                        Point rightHigh = new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight);
                        Point bottomHigh = new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y);
                        Point leftHigh = new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight);
                        Point leftLow = new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight);
                        // Mean below upper: one seven-point ring through br. Otherwise: a strip
                        // around tl and a separate triangle at br.
                        if ((topLeft + topRight + bottomRight + bottomLeft) / 4.0F < thresholds[1 + band]) {
                            polygon.addRing(new Point[]{topLow, topHigh, rightHigh, br, bottomHigh, leftHigh, leftLow});
                        } else {
                            polygon.addRing(new Point[]{topLow, topHigh, leftHigh, leftLow});
                            polygon.addRing(new Point[]{rightHigh, br, bottomHigh});
                        }
                        break;
                    }

                    case "0102": {
                        // tl and br are below, tr is in and bl is above; the bottom and left edges
                        // hold both crossings, while the top and right edges hold only lower ones.
                        Point topLow = new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y);
                        Point rightLow = new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight);
                        Point bottomLow = new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y);
                        Point bottomHigh = new Point(br.x - ((thresholds[1 + band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y);
                        Point leftHigh = new Point(tl.x, tl.y + ((thresholds[1 + band] - topLeft) / (bottomLeft - topLeft)) * cellHeight);
                        Point leftLow = new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight);
                        // Only the lower threshold is tested here. A mean below it separates the
                        // triangle at tr from the strip around bl; otherwise one seven-point ring
                        // joins them.
                        if ((topLeft + topRight + bottomRight + bottomLeft) / 4.0F < thresholds[band]) {
                            polygon.addRing(new Point[]{topLow, tr, rightLow});
                            polygon.addRing(new Point[]{bottomLow, bottomHigh, leftHigh, leftLow});
                        } else {
                            polygon.addRing(new Point[]{topLow, tr, rightLow, bottomLow, bottomHigh, leftHigh, leftLow});
                        }
                        break;
                    }

                    case "0201": {
                        // tl and br are below, tr is above and bl is in; the top and right edges
                        // hold both crossings, while the bottom and left edges hold only lower
                        // ones.
                        Point topLow = new Point(tl.x + ((thresholds[band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y);
                        Point topHigh = new Point(tl.x + ((thresholds[1 + band] - topLeft) / (topRight - topLeft)) * cellWidth, tl.y);
                        Point rightHigh = new Point(tr.x, br.y - ((thresholds[1 + band] - bottomRight) / (topRight - bottomRight)) * cellHeight);
                        Point rightLow = new Point(tr.x, br.y - ((thresholds[band] - bottomRight) / (topRight - bottomRight)) * cellHeight);
                        Point bottomLow = new Point(br.x - ((thresholds[band] - bottomRight) / (bottomLeft - bottomRight)) * cellWidth, bl.y);
                        Point leftLow = new Point(tl.x, tl.y + ((thresholds[band] - topLeft) / (bottomLeft - topLeft)) * cellHeight);
                        // Mean below lower: a strip around tr and a separate triangle at bl.
                        // Otherwise: one seven-point ring.
                        if ((topLeft + topRight + bottomRight + bottomLeft) / 4.0F < thresholds[band]) {
                            polygon.addRing(new Point[]{topLow, topHigh, rightHigh, rightLow});
                            polygon.addRing(new Point[]{bottomLow, bl, leftLow});
                        } else {
                            polygon.addRing(new Point[]{topLow, topHigh, rightHigh, rightLow, bottomLow, bl, leftLow});
                        }
                        break;
                    }

                    case "1020": {
                        // tr and bl are below, tl is in and br is above; the right and bottom
                        // edges hold both crossings, while the top and left edges hold only lower
                        // ones.
                        Point topLow = new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y);
                        Point rightLow = new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight);
                        Point rightHigh = new Point(tr.x, tr.y + ((thresholds[1 + band] - topRight) / (bottomRight - topRight)) * cellHeight);
                        Point bottomHigh = new Point(bl.x + ((thresholds[1 + band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y);
                        Point bottomLow = new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y);
                        Point leftLow = new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight);
                        // Mean below lower: a triangle at tl and a separate strip around br.
                        // Otherwise: one seven-point ring starting at tl.
                        if ((topLeft + topRight + bottomRight + bottomLeft) / 4.0F < thresholds[band]) {
                            polygon.addRing(new Point[]{tl, topLow, leftLow});
                            polygon.addRing(new Point[]{rightLow, rightHigh, bottomHigh, bottomLow});
                        } else {
                            polygon.addRing(new Point[]{tl, topLow, rightLow, rightHigh, bottomHigh, bottomLow, leftLow});
                        }
                        break;
                    }

                    case "2010": {
                        // tr and bl are below, tl is above and br is in; the top and left edges
                        // hold both crossings, while the right and bottom edges hold only lower
                        // ones.
                        Point topHigh = new Point(tr.x - ((thresholds[1 + band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y);
                        Point topLow = new Point(tr.x - ((thresholds[band] - topRight) / (topLeft - topRight)) * cellWidth, tl.y);
                        Point rightLow = new Point(tr.x, tr.y + ((thresholds[band] - topRight) / (bottomRight - topRight)) * cellHeight);
                        Point bottomLow = new Point(bl.x + ((thresholds[band] - bottomLeft) / (bottomRight - bottomLeft)) * cellWidth, bl.y);
                        Point leftLow = new Point(tl.x, bl.y - ((thresholds[band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight);
                        Point leftHigh = new Point(tl.x, bl.y - ((thresholds[1 + band] - bottomLeft) / (topLeft - bottomLeft)) * cellHeight);
                        // Mean below lower: a strip around tl and a separate triangle at br.
                        // Otherwise: one seven-point ring through br.
                        if ((topLeft + topRight + bottomRight + bottomLeft) / 4.0F < thresholds[band]) {
                            polygon.addRing(new Point[]{topHigh, topLow, leftLow, leftHigh});
                            polygon.addRing(new Point[]{rightLow, br, bottomLow});
                        } else {
                            polygon.addRing(new Point[]{topHigh, topLow, rightLow, br, bottomLow, leftLow, leftHigh});
                        }
                        break;
                    }

                    // "0000", "2222": the band does not touch this cell
                    default:
                        break;
                }
            }
        }
        // May hold no rings when no cell touches the band, for example when every node falls on
        // the same side of it.
        return polygon;
    }

    /**
     * Returns one polygon per adjacent pair of thresholds; element i covers values from
     * thresholds[i] up to, but not including, thresholds[i + 1]. The thresholds are expected in
     * ascending order: with a descending pair no node can land in class 1, so that band gets only
     * strip and crossing pieces, never corners.
     */
    public Polygon[] generateContours(float[][] buffer, ScanGrid grid, float[] thresholds, Bounds bounds) {
        // Keeps the given array in the field, replacing the initial 50 by 50 one; the same array
        // also goes to every band's ScanGrid below.
        this.buffer = buffer;
        // Uses the same spans traceBand uses for corner spacing: bounds.left 40 over width 5 gives
        // cellWidth 10. A width of 1 makes the divisor 0, so float division yields infinity or
        // NaN, while traceBand's column loop then runs zero times.
        cellWidth = bounds.left / (grid.width - 1);
        // Vertical counterpart: bounds.top 30 over height 4 gives cellHeight 10.
        cellHeight = bounds.top / (grid.height - 1);
        // n thresholds bound n - 1 bands. One threshold gives an empty array, and an empty
        // thresholds array makes the size -1, which throws NegativeArraySizeException.
        Polygon[] result = new Polygon[thresholds.length - 1];


        // Each pass rebuilds the class grid from scratch, because a node's class depends on which
        // pair of thresholds is current.
        for (int i = 0; i < thresholds.length - 1; i++) {
            // A new ScanGrid with the grid's dimensions and the buffer argument; the loops below
            // write every node before traceBand reads any.
            ScanGrid bandGrid = new ScanGrid(grid.width, grid.height, buffer);
            for (int row = 0; row < grid.height; row++) {
                for (int col = 0; col < grid.width; col++) {
                    // With thresholds {0, 10, 20}, z = 15 is class 2 for band 0 and class 1 for
                    // band 1. A value equal to a threshold goes to the upper class because the
                    // tests use strict less-than.
                    float z = grid.get(col, row);
                    if (z < thresholds[i])
                        bandGrid.set(col, row, 0);
                    else if (z < thresholds[i + 1])
                        bandGrid.set(col, row, 1);
                    else
                        bandGrid.set(col, row, 2);
                }
            }
            // Called only after the class grid is filled and cellWidth and cellHeight are set,
            // which is the order traceBand depends on.
            Polygon polygon = traceBand(grid, thresholds, bounds, bandGrid, i);
            // Labels the band with its lower bound, thresholds[i], not with the upper one.
            polygon.setValue(thresholds[i]);
            result[i] = polygon;
        }
        return result;
    }
}
