/*
 * Collects twelve shape settings, four each of edge, size and treatment, in mutable Object fields
 * and turns them into a ShapeModel. The no-argument constructor fills every field with a
 * DefaultCorner, a zero FixedCornerSize or an EdgeTreatment(0). Callers then replace fields
 * directly or through setAllCornerSizes, and call build, which casts each field to the matching
 * ShapeModel field type.
 */
package app.binding;

import app.shape.CornerSize;
import app.shape.DefaultCorner;
import app.shape.EdgeTreatment;
import app.shape.FixedCornerSize;
import app.shape.ShapeModel;

public final class ShapeBuilder {
    /**
     * The fields are typed Object, so any value can be stored; a wrong type shows up only as a
     * ClassCastException when build runs.
     */
    public Object topLeftEdge;
    public Object topRightEdge;
    public Object bottomRightEdge;
    public Object bottomLeftEdge;
    public Object topLeftSize;
    public Object topRightSize;
    public Object bottomRightSize;
    public Object bottomLeftSize;
    public Object topLeftTreatment;
    public Object topRightTreatment;
    public Object bottomRightTreatment;
    public Object bottomLeftTreatment;

    public ShapeBuilder() {
        topLeftEdge = new DefaultCorner();
        topRightEdge = new DefaultCorner();
        bottomRightEdge = new DefaultCorner();
        bottomLeftEdge = new DefaultCorner();
        topLeftSize = new FixedCornerSize(0.0F);
        topRightSize = new FixedCornerSize(0.0F);
        bottomRightSize = new FixedCornerSize(0.0F);
        bottomLeftSize = new FixedCornerSize(0.0F);
        topLeftTreatment = new EdgeTreatment(0);
        topRightTreatment = new EdgeTreatment(0);
        bottomRightTreatment = new EdgeTreatment(0);
        bottomLeftTreatment = new EdgeTreatment(0);
    }

    /**
     * Sets all four corner sizes to the given value.
     */
    public void setAllCornerSizes(float cornerSize) {
        // Four separate FixedCornerSize instances are made, so a call with 8f gives each corner
        // its own object of size 8.0.
        topLeftSize = new FixedCornerSize(cornerSize);
        topRightSize = new FixedCornerSize(cornerSize);
        bottomRightSize = new FixedCornerSize(cornerSize);
        bottomLeftSize = new FixedCornerSize(cornerSize);
    }

    /**
     * Builds the shape model from the current values.
     */
    public ShapeModel build() {
        // Each call creates a fresh ShapeModel, but the twelve objects are assigned by reference,
        // so the builder and every model it built share them.
        ShapeModel shape = new ShapeModel(0);
        // If the builder came from ShapeBuilder(int), the fields are null; casting null never
        // fails, so build returns a model whose twelve fields are all null.
        shape.topLeftEdge = (com.bumptech.glide.e_2) topLeftEdge;
        shape.topRightEdge = (com.bumptech.glide.e_2) topRightEdge;
        shape.bottomRightEdge = (com.bumptech.glide.e_2) bottomRightEdge;
        shape.bottomLeftEdge = (com.bumptech.glide.e_2) bottomLeftEdge;
        shape.topLeftSize = (CornerSize) topLeftSize;
        shape.topRightSize = (CornerSize) topRightSize;
        shape.bottomRightSize = (CornerSize) bottomRightSize;
        shape.bottomLeftSize = (CornerSize) bottomLeftSize;
        shape.topLeftTreatment = (EdgeTreatment) topLeftTreatment;
        shape.topRightTreatment = (EdgeTreatment) topRightTreatment;
        shape.bottomRightTreatment = (EdgeTreatment) bottomRightTreatment;
        shape.bottomLeftTreatment = (EdgeTreatment) bottomLeftTreatment;
        return shape;
    }

    /**
     * Leaves all values unset.
     */
    public ShapeBuilder(int i) {}
}
