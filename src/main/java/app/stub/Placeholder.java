package app.stub;

public class Placeholder
{
}
