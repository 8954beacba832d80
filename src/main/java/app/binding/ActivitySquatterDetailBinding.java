package app.binding;

/**
 * The views of the LAN device detail (layout activity_squatter_detail). The minifier merged this
 * binding with Material's shape builder, whose field names it kept: SquatterDetailActivity says
 * which view each field holds.
 */
public final class ActivitySquatterDetailBinding {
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
}
