// Stands in for VerticalTabLayout's ITabView.TabTitle (q.rorbin.verticaltablayout, served only by
// JCenter; the code names it d): a tab's title, named only as a return type of the project's
// TabAdapter, which nothing calls.
package q.rorbin.verticaltablayout.widget;

public class d {
}
